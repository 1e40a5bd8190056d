/*
 * Shows another user's profile, passed in the launching intent, and lets the current user send a
 * walk-friend request with a pet-access choice and an optional id to merge. Callers build the
 * intent with createIntent. The profile extra is required and read lazily, so a missing profile
 * throws on first use in initView. Tapping send shows a loading dialog and calls the view model.
 * Its two live data streams then close the dialog and either show the error or show success and
 * finish.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.databinding.ActivityAddWalkFriendBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showSuccessText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.OtherBaseProfile
import com.rallavex.pawfit.mvp.viewmodel.AddWalkFriendViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddWalkFriendActivity : BaseSimpleActivity() {

    companion object {
        private const val OTHER_PROFILE_EXTRA = "Other"
        private const val MERGE_PAWFIT_ID_EXTRA = "MergePawfitId"

        @JvmStatic
        fun createIntent(
            context: Context,
            otherBaseProfile: OtherBaseProfile,
            mergeFriendId: Long? = null
        ): Intent {
            val intent = Intent(context, AddWalkFriendActivity::class.java)
            intent.putExtra(OTHER_PROFILE_EXTRA, otherBaseProfile)
            // The extra is left out when null, so the reader's -1 default applies and
            // mergeFriendId comes back null.
            if (mergeFriendId != null) {
                intent.putExtra(MERGE_PAWFIT_ID_EXTRA, mergeFriendId)
            }
            return intent
        }

    }

    private lateinit var binding: ActivityAddWalkFriendBinding

    private val layoutId = R.layout.activity_add_walk_friend

    override fun getContentView(): View {
        // Both onRefreshUi and initView read binding, so this inflation must happen before them;
        // reading the lateinit field earlier throws.
        binding = ActivityAddWalkFriendBinding.inflate(layoutInflater)
        return binding.root
    }

    private val viewModel by viewModel<AddWalkFriendViewModel>()

    private val dialogHolder by lazy { LoadingDialogHolder(this) }

    private val otherBaseProfile by lazy {
        // The !! throws if the intent lacks the profile; because of lazy, that happens at the
        // first read in initView, not at construction.
        intent.getParcelableExtra<OtherBaseProfile>(OTHER_PROFILE_EXTRA)!!
    }

    // -1 marks that no id to merge was passed
    private val mergeFriendId by lazy {
        val extra = intent.getLongExtra(MERGE_PAWFIT_ID_EXTRA, -1L)
        if (extra == -1L) null else extra
    }

    override fun onRefreshUi(isDark: Boolean) {
        super.onRefreshUi(isDark)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.vBgUserProfile.setBackgroundColor(darkUtils.getCardColor())
        binding.tvOtherProfile.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvPawfitId.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvName.setTextColor(darkUtils.getTextAlpha60Color())
        binding.vBgAccessPet.setBackgroundColor(darkUtils.getCardColor())
        binding.tvAllowAccessPet.setTextColor(darkUtils.getPrimaryTextColor())
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initView()
        // liveData2 carries failures as Throwable and liveData carries success as Unit. Both are
        // observed before any request can be sent, so every result reaches a handler while this
        // activity is active.
        viewModel.liveData2.observe(this) { onRequestError(it) }
        viewModel.liveData.observe(this) { onRequestSuccess(it) }

        refreshAll(true)
    }

    private fun onRequestError(it: Throwable) {
        dialogHolder.hideLoadingDialog()
        showErrorText(it.getErrorMessage())
    }

    /**
     * Hides the dialog and closes the screen, returning the user to the caller.
     */
    private fun onRequestSuccess(it: Unit) {
        showSuccessText(getString2(R.string.success_request))
        dialogHolder.hideLoadingDialog()
        finish()
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { onToolbarNavigate(it) }
    }

    private fun onToolbarNavigate(view: View) {
        finish()
    }


    private fun initView() {
        initToolbar()
        binding.tvOtherProfile.text = otherBaseProfile.name

        // A null name shows as an empty value after the label, not the text "null".
        binding.tvName.text = "${getString2(R.string.name)}: ${otherBaseProfile.name ?: ""}"
        binding.tvPawfitId.text =
            "${getString2(R.string.Pawfit_id)}: ${otherBaseProfile.displayId}"
        GlideImageLoader.load(
            binding.ivUserHeader,
            GlideResource(otherBaseProfile.imageUri),
            GlideImageOptions(this).apply {
                // The default header image replaces the avatar when loading imageUri fails.
                error(R.drawable.ic_default_header_with_bg)
                transformAll(CircleCrop(), CenterCrop())
            }
        )
        binding.tvSendRequest.setOnMultiClickListener {
            // The dialog stays up until one of the observers in initContent hides it. The switch
            // state and merge id are read at tap time, so the request uses the switch as it stands
            // when the user taps.
            dialogHolder.showLoadingDialog()
            viewModel.addFriend(
                otherBaseProfile.displayId,
                binding.sbSwitch.isChecked,
                mergeFriendId
            )
        }
        // Tapping anywhere on the row container flips the switch, the same as tapping the switch.
        binding.flSwitch.setOnMultiClickListener {
            binding.sbSwitch.isChecked = !binding.sbSwitch.isChecked
        }
    }
}
