/*
 * Sends a tracker-permission request for a set of pet ids to another account, which is given as a
 * BusinessInfo argument. onViewReady checks both arguments and then fills one shared
 * WalkFriendRecord. The record is filled from the local friend list, or else from a profile query
 * whose LiveData result updates the record and the header. The send button waits for
 * checkTimeRange to supply a range, shows a loading dialog and calls sendAuth with the record, pet
 * ids and range. Tagged success and error LiveData then close the activity or show an error. Build
 * it with newInstance so both argument keys are present.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.BusinessInfo
import com.rallavex.pawfit.mvp.model.jsonbean.OtherBaseProfile
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable
import com.rallavex.pawfit.mvp.viewmodel.AcceptTrackerPermissionViewModel
import com.rallavex.pawfit.mvp.viewmodel.QueryOtherAccountViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SendAuthFragment : BaseAuthPetFragment() {

    /**
     * Missing arguments or a missing key give an empty array, which makes onViewReady close the
     * activity.
     */
    private val sendAuthsPetsLazy = lazy { arguments?.getLongArray(
        SEND_AUTH_PETS_KEY
    ) ?: LongArray(0) }

    /**
     * Null when absent; onViewReady closes the activity unless isValid() returns true, and that
     * check is what the later !! uses rely on.
     */
    private val businessInfoLazy = lazy { arguments?.getParcelable<BusinessInfo>(
        BUSINESS_INFO_KEY) }

    /**
     * Created on first use; the same holder is shown for the profile query and the send request,
     * and hidden by their result handlers.
     */
    private val loadingDialogHolderLazy =
        lazy { LifeCycleLoadingDialogHolder(this) }

    private val queryOtherAccountViewModelLazy =
        lazy { getViewModel<QueryOtherAccountViewModel>() }

    /**
     * currentUser is read once, on first access, and reused for the friend lookup.
     */
    private val userLazy = lazy { currentUser }

    private val acceptPermissionViewModelLazy =
        lazy { getViewModel<AcceptTrackerPermissionViewModel>() }

    private val acceptPermissionViewModel get() = acceptPermissionViewModelLazy.value

    /**
     * Mutable recipient description shared by onViewReady, onProfileLoaded, bindUserInfo and the
     * send click.
     */
    private val walkFriendRecord = WalkFriendRecord()

    private val sendAuthsPets get() = sendAuthsPetsLazy.value

    private val businessInfo get() = businessInfoLazy.value

    private val user get() = userLazy.value

    private val loadingDialogHolder get() = loadingDialogHolderLazy.value

    private val queryOtherAccountViewModel get() = queryOtherAccountViewModelLazy.value

    private var sendEnabled = false

    private fun initView() {
        binding.tbTitle.resetStyle()
        updateTitleTheme()
        binding.tbTitle.setNavigationOnClickListener {
            onBackClick(it)
        }
        ShadowDrawable.applyShadowWithColor(
            binding.clUserInfo,
            darkUtils.getBackgroundColor(),
            15f.dpToPx(),
            getColor2(R.color.text_shadow_alpha10),
            8f.dpToPx(),
            0,
            0f.dpToPx()
        )
        binding.tvSendRequest.setOnMultiClickListener {
            // The request is sent only inside the checkTimeRange callback, with the range that
            // callback supplies.
            checkTimeRange { startRange, endRange ->
                loadingDialogHolder.showLoadingDialogWithText()
                acceptPermissionViewModel.sendAuth(
                    walkFriendRecord,
                    sendAuthsPets,
                    startRange,
                    endRange
                )
            }
        }
    }

    private fun onBackClick(view: View) {
        // Skips finishing when the fragment is no longer attached.
        if (isAdded) {
            act.finish()
        }
    }

    private fun observeViewModels() {
        // Each observer uses the fragment as lifecycle owner, so updates stop once it is
        // destroyed.
        queryOtherAccountViewModel.getProfile().observe(this){
            onProfileLoaded(it)
        }
        queryOtherAccountViewModel.errorLiveData.observe(this){
            onProfileError(it)
        }
        acceptPermissionViewModel.successLiveData.observe(this){
            onAcceptSuccess(it)
        }
        acceptPermissionViewModel.errorLiveData.observe(this) {
            onAcceptError(it)
        }
    }

    private fun onProfileLoaded(profile: OtherBaseProfile){
        binding.vLoading.visibility = View.GONE
        walkFriendRecord.name = profile.name
        walkFriendRecord.image = profile.getImage()
        bindUserInfo()
        loadingDialogHolder.hideLoadingDialog()
    }

    private fun onProfileError(e: Throwable){
        // On error the header keeps the name taken from BusinessInfo and has no image from the
        // query.
        binding.vLoading.visibility = View.GONE
        bindUserInfo()
        loadingDialogHolder.hideLoadingDialog()
    }

    private fun onAcceptSuccess(success: TagSuccess) {
        // Only a success tagged acceptTrackerPermissionSuccess hides the dialog and closes the
        // screen; other tags leave the dialog as it is.
        if (success.tagName == "acceptTrackerPermissionSuccess"){
            loadingDialogHolder.hideLoadingDialog()
            act.finish()
        }
    }

    private fun onAcceptError(error: TagThrowable){
        // Errors with any other tag are ignored and leave the dialog showing.
        if (error.tagName == "acceptTrackerPermissionError"){
            loadingDialogHolder.hideLoadingDialog()
            act.showErrorText(error.throwableCause.getErrorMessage())
        }
    }

    private fun updateTitleTheme() {
        if (darkUtils.isDarkMode()) {
            binding.tbTitle.setDarkStyle()
        } else {
            binding.tbTitle.setLightStyle()
        }
    }

    private fun bindUserInfo() {
        // A null name shows as empty text, and the tracker id and pet name rows stay hidden for
        // this person-only header.
        binding.tvUserName.text = walkFriendRecord.name ?: ""
        binding.ivUserHeader.refresh(walkFriendRecord)
        binding.tvTrackerId.visibility = View.GONE
        binding.tvPetName.visibility = View.GONE
    }

    override fun isAgreeMode(): Boolean {
        return sendEnabled
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Either check ends the activity before the base setup, so no views or observers are set
        // up.
        if (sendAuthsPets.isEmpty()){
            act.finish()
            return
        }
        if (businessInfo?.isValid() != true){
            act.finish()
            return
        }
        super.onViewReady(view, savedInstanceState)
        initView()
        observeViewModels()
        // businessInfo was checked non-null above and comes from a lazy value that does not
        // change, so these !! cannot throw.
        walkFriendRecord.uid = businessInfo!!.businessUserId
        walkFriendRecord.pawfitId = businessInfo!!.pawfitId
        // This name stays on screen if the profile query fails.
        walkFriendRecord.name = businessInfo?.name ?: ""
        // 已是好友时直接使用本地资料，否则查询账户资料
        val friend =
            user.findFriendByUid(businessInfo!!.businessUserId)
        if (friend != null) {
            walkFriendRecord.name = friend.name
            walkFriendRecord.image = friend.image
            // No query runs on this path, so the inline loading view is hidden here rather than in
            // onProfileLoaded.
            binding.vLoading.visibility = View.GONE
            bindUserInfo()
        } else {
            loadingDialogHolder.showLoadingDialogWithText()
            queryOtherAccountViewModel.queryAccountProfile(businessInfo!!.pawfitId)
        }
        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        // In dark mode this override adds nothing beyond the super call; only the change to light
        // mode re-applies the shadow and title style.
        if (!darkMode) {
            ShadowDrawable.applyShadowWithColor(
                binding.clUserInfo,
                darkUtils.getBackgroundColor(),
                15f.dpToPx(),
                getColor2(R.color.text_shadow_alpha10),
                8f.dpToPx(),
                0,
                0f.dpToPx()
            )
            updateTitleTheme()
        }
    }

    companion object {

        /**
         * Shared by newInstance and the lazy readers; if the two sides disagree the lookup finds
         * nothing and the screen closes at once.
         */
        const val SEND_AUTH_PETS_KEY = "SendAuthPets"
        const val BUSINESS_INFO_KEY = "BusinessInfo"

        @JvmStatic
        fun newInstance(businessInfo: BusinessInfo, sendAuthPets: LongArray): SendAuthFragment {
            val fragment = SendAuthFragment()
            val bundle = Bundle()
            bundle.putLongArray(SEND_AUTH_PETS_KEY, sendAuthPets)
            bundle.putParcelable(BUSINESS_INFO_KEY, businessInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
