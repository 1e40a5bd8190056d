/*
 * Shows an incoming request to share a pet's tracker for a time window and lets the user accept or
 * reject it. The BindPetMessage argument supplies the requester, the tracker and the window;
 * initExtra turns the window into a day/hour/half-hour duration, and onViewReady loads the
 * requester's profile before filling in their card. Accepting first runs the base class's time
 * check, and if the pet still has an authorization that has not ended, it asks to revoke that one
 * first, parking the accept call in pendingRevokeAction until the revoke succeeds. Results arrive
 * through LiveData observers filtered by tag name, and rejecting, navigating back or a successful
 * accept all close the host activity through finishAcceptActivity.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.ext.findPetByTid
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser as extCurrentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.BindPetMessage
import com.rallavex.pawfit.mvp.model.jsonbean.OtherBaseProfile
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.activity.AcceptBindPetActivity
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable
import com.rallavex.pawfit.mvp.viewmodel.AcceptTrackerPermissionViewModel
import com.rallavex.pawfit.mvp.viewmodel.AuthInfoViewModel
import com.rallavex.pawfit.mvp.viewmodel.QueryOtherAccountViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class AcceptBindPetFragment : BaseAuthPetFragment() {

    companion object {
        private const val ARG_BIND_PET_INFO = "BindPetInfo"
        /**
         * Millisecond spans used by initExtra: a day is 24 × 3,600,000, and half an hour is 30 ×
         * 60,000.
         */
        const val ONE_DAY_MILLIS = 86400000L
        const val ONE_HOUR_MILLIS = 3600000L
        const val HALF_HOUR_MILLIS = 1800000L

        /**
         * This is the only shown way to set ARG_BIND_PET_INFO, which bindPetMessage reads back. A
         * fragment built without it throws on the first access to bindPetMessage.
         */
        @JvmStatic
        fun create(message: BindPetMessage): AcceptBindPetFragment {
            return AcceptBindPetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_BIND_PET_INFO, message)
                }
            }
        }
    }

    /**
     * The non-null assertion throws if arguments or the parcelable are missing.
     */
    private val bindPetMessage: BindPetMessage by lazy {
        arguments?.getParcelable<BindPetMessage>(ARG_BIND_PET_INFO)!!
    }

    private val currentUser: UserRecord by lazy { extCurrentUser }

    /**
     * Resolved on first use. onViewReady checks the same lookup first and closes the screen when
     * it is null, so later accesses such as bindUserInfo do not reach the assertion.
     */
    private val pet: PetRecord by lazy {
        currentUser.findPetByTid(bindPetMessage.trackerId)!!
    }

    private val acceptPermissionViewModel: AcceptTrackerPermissionViewModel by viewModel()
    private val queryAccountViewModel: QueryOtherAccountViewModel by viewModel()
    private val authInfoViewModel: AuthInfoViewModel by viewModel()

    /**
     * Seeded with the requester's uid and name from the message, then given the profile name and
     * image once loaded. It is the friend passed to acceptTrackerPermission.
     */
    private val friendRecord = WalkFriendRecord()
    private val loadingDialogHolder by lazy { LifeCycleLoadingDialogHolder(this) }
    /**
     * Holds the accept call while a conflicting authorization is being revoked. It is cleared on
     * both revoke success and revoke error, so it runs at most once.
     */
    private var pendingRevokeAction: (() -> Unit)? = null
    private val retryEnabled = true

    /**
     * Always true, because retryEnabled is a constant val.
     */
    override fun isAgreeMode(): Boolean = retryEnabled

    override fun initExtra() {
        super.initExtra()
        startTime = bindPetMessage.start
        endTime = bindPetMessage.end
        // Split the requested range (at least half an hour) into days, hours and half-hour minutes
        var diffTime = endTime - startTime
        // Windows shorter than half an hour, including an end before the start, count as half an
        // hour and yield 0 days, 0 hours, 30 minutes.
        if (diffTime < HALF_HOUR_MILLIS) {
            diffTime = HALF_HOUR_MILLIS
        }
        val day = diffTime / ONE_DAY_MILLIS
        val hour = diffTime % ONE_DAY_MILLIS / ONE_HOUR_MILLIS
        // Example: a diff of 96,300,000 ms (1 day, 2 h, 45 min) gives day 1 and hour 2. The minute
        // part is 2,700,000 / 1,800,000 = 1, times 30 = 30. Any remainder under half an hour is
        // dropped.
        val minute = diffTime % ONE_HOUR_MILLIS / HALF_HOUR_MILLIS * 30
        duration.first = day.toInt()
        duration.second = hour.toInt()
        duration.third = minute.toInt()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Runs before initView so the pet lazy's assertion is never hit when the tracker no longer
        // belongs to this user.
        if (currentUser.findPetByTid(bindPetMessage.trackerId) == null) {
            finishAcceptActivity()
            return
        }
        initView()
        observeViewModels()
        // Stays visible until onProfileLoaded or onProfileError hides it.
        loadingDialogHolder.showLoadingDialogWithText()
        // Seeding the name here means bindUserInfo still has something to show if the profile
        // query fails.
        friendRecord.uid = bindPetMessage.busiUser
        friendRecord.name = bindPetMessage.name
        queryAccountViewModel.queryAccountProfile(bindPetMessage.name)
        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        // In light mode the card shadow and back icon are rebuilt with the current colours. In
        // dark mode only the base handling runs.
        if (!isDark) {
            ShadowDrawable.applyShadowWithColor(
                binding.clUserInfo,
                darkUtils.getCardColor(),
                dpToPx(15f),
                getColor2(R.color.text_shadow_alpha10),
                dpToPx(8f),
                0,
                dpToPx(0f)
            )
            applyTitleBarTheme()
        }
    }

    private fun initView() {
        binding.tbTitle.initToolbar()
        applyTitleBarTheme()
        binding.tbTitle.setNavigationOnClickListener(::onNavigationClick)
        ShadowDrawable.applyShadowWithColor(
            binding.clUserInfo,
            darkUtils.getCardColor(),
            dpToPx(15f),
            getColor2(R.color.text_shadow_alpha10),
            dpToPx(8f),
            0,
            dpToPx(0f)
        )
        binding.tvAgree.setOnMultiClickListener {
            // checkTimeRange passes the start and end that this block works with.
            checkTimeRange { startTime, endTime ->
                // An authorization that is still running must be revoked before accepting the new one
                val history = currentUser.authPetInfoHolder.getHistory(pet.pid)
                // Only a history that has not ended at the current time counts as a conflict.
                if (history != null && history.isNotEndedAt(System.currentTimeMillis())) {
                    val oldFriend = currentUser.findFriendByUid(history.busiUser)
                    // Falls back to the pawfit_pro string when the old requester is not among the
                    // friends or has a blank name.
                    val oldBusiName = oldFriend?.name.orEmpty().ifBlank {
                        getString2(R.string.pawfit_pro)
                    }
                    val content = String.format(
                        getString2(R.string.error_authorization_conflict),
                        friendRecord.name,
                        oldBusiName,
                    )
                    AppInfoDialogFragment.Builder()
                        .setContent(content)
                        .setPositiveRes(R.string.choice_yes)
                        .setPositiveListener {
                            // Order matters: the loading dialog and the parked accept must be in
                            // place before revokeAuth, because onRevokeSuccess runs the parked
                            // action.
                            loadingDialogHolder.showLoadingDialogWithText()
                            pendingRevokeAction = {
                                requestAcceptPermission(startTime, endTime)
                            }
                            authInfoViewModel.revokeAuth(history)
                        }
                        .setNegativeRes(R.string.choice_no)
                        .build2()
                        .show2(childFragmentManager)
                } else {
                    requestAcceptPermission(startTime, endTime)
                }
            }
        }
        // Rejecting only closes the screen; no request is sent from here.
        binding.tvReject.setOnMultiClickListener {
            finishAcceptActivity()
        }
    }

    private fun observeViewModels() {
        queryAccountViewModel.getProfile().observe(this, ::onProfileLoaded)
        queryAccountViewModel.errorLiveData.observe(this, ::onProfileError)
        // Each view model's LiveData is shared by several operations, so every handler below acts
        // only on its own tag name.
        acceptPermissionViewModel.successLiveData.observe(this, ::onAcceptSuccess)
        acceptPermissionViewModel.errorLiveData.observe(this, ::onAcceptError)
        authInfoViewModel.successLiveData.observe(this, ::onRevokeSuccess)
        authInfoViewModel.errorLiveData.observe(this, ::onRevokeError)
    }

    private fun onProfileLoaded(profile: OtherBaseProfile) {
        binding.vLoading.visibility = View.GONE
        friendRecord.name = profile.name
        friendRecord.image = profile.getImage()
        bindUserInfo()
        loadingDialogHolder.hideLoadingDialog()
    }

    /**
     * The requester's card is still shown, using the name from the message.
     */
    private fun onProfileError(error: Throwable) {
        binding.vLoading.visibility = View.GONE
        bindUserInfo()
        loadingDialogHolder.hideLoadingDialog()
    }

    private fun onAcceptSuccess(success: TagSuccess) {
        // Other success tags on this LiveData are ignored.
        if (success.tagName == "acceptTrackerPermissionSuccess") {
            loadingDialogHolder.hideLoadingDialog()
            finishAcceptActivity()
        }
    }

    private fun onAcceptError(error: TagThrowable) {
        if (error.tagName == "acceptTrackerPermissionError") {
            loadingDialogHolder.hideLoadingDialog()
            // The screen stays open after the error so the user can try accepting again.
            act.showErrorText(error.throwableCause.getErrorMessage())
        }
    }

    private fun onRevokeSuccess(success: TagSuccess) {
        // Runs the parked accept. The loading dialog shown before the revoke stays up, and
        // requestAcceptPermission keeps it up until the accept result arrives.
        if (success.tagName == "RevokeAuthSuccess") {
            pendingRevokeAction?.invoke()
            pendingRevokeAction = null
        }
    }

    private fun onRevokeError(error: TagThrowable) {
        if (error.tagName == "RevokeAuthError") {
            act.showErrorText(error.throwableCause.getErrorMessage())
            // Dropping the parked accept means a later revoke success cannot trigger it.
            pendingRevokeAction = null
            loadingDialogHolder.hideLoadingDialog()
        }
    }

    private fun requestAcceptPermission(startTime: Long, endTime: Long) {
        // Hidden again by onAcceptSuccess or onAcceptError.
        loadingDialogHolder.showLoadingDialogWithText()
        acceptPermissionViewModel.acceptTrackerPermission(
            pet,
            friendRecord,
            startTime,
            endTime,
        )
    }

    private fun applyTitleBarTheme() {
        // Dark mode uses setBackIcon, and light mode uses the black back icon.
        if (darkUtils.isDarkMode()) {
            binding.tbTitle.setBackIcon()
        } else {
            binding.tbTitle.setBlackBackIcon()
        }
    }

    private fun bindUserInfo() {
        // After a successful profile load this is the profile name, not the name from the message.
        val name = friendRecord.name
        binding.tvUserName.text = name
        binding.tvTrackerId.text = "${getString2(R.string.Tracker_ID)}: ${pet.identity}"
        binding.tvPetName.text = "${getString2(R.string.Pet)}: ${pet.name}"
        binding.ivUserHeader.refresh(friendRecord)
        binding.tvTipInfo.visibility = View.VISIBLE
        binding.tvTipInfo.text = String.format(
            getString2(R.string.tip_requesting_access),
            friendRecord.name,
            pet.name,
        )
    }

    private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        finishAcceptActivity()
    }

    private fun finishAcceptActivity() {
        // Handling back is skipped once the fragment is detached, and a host other than
        // AcceptBindPetActivity is left open.
        if (isAdded) {
            (act as? AcceptBindPetActivity)?.handleBack()
        }
    }
}
