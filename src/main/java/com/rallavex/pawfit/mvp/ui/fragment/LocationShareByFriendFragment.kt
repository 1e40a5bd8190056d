/*
 * Shows a friend's request to share location and lets the user accept or reject it, both only
 * within three minutes of the message's time. Accepting first asks the presenter for location
 * permission; the view model then does the request and reports back through success and error
 * LiveData, keyed by tag names, which close the screen through the host activity. The fragment
 * listens on EventBus only while visible, and on hiding decides whether to stay or close. Dialogs
 * it opens register dismiss callbacks, which are run when the view is destroyed.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentLocationShareByFriendBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationMsg
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.ui.activity.LocationShareByFriendActivity
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import com.rallavex.pawfit.mvp.ui.messenger.message.ShareLocationRemoveMessage
import com.rallavex.pawfit.mvp.viewmodel.AcceptLocationShareViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LocationShareByFriendFragment : BaseSimpleFragment(), DeviceLocationContract.IView {

    companion object {

        /**
         * Packs the message and the restart flag into the arguments. The lazy fields read them
         * back, so they survive recreation; restart selects the "new request" wording.
         */
        @JvmStatic
        fun newInstance(
            message: ShareLocationMsg,
            restart: Boolean = false
        ): LocationShareByFriendFragment {
            return LocationShareByFriendFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(KEY_SHARE_LOCATION, message)
                bundle.putBoolean(KEY_RESTART, restart)
                arguments = bundle
            }
        }

        private const val KEY_SHARE_LOCATION = "LocationShare"
        private const val KEY_RESTART = "Restart"
    }

    private lateinit var binding: FragmentLocationShareByFriendBinding
    override val layoutRes: Int
        get() = R.layout.fragment_location_share_by_friend
    private val shareLocationMsg by lazy {
        // The non-null assertion requires creation through newInstance; without the argument, the
        // first access throws, for example in onViewReady or on a visibility change.
        arguments?.getParcelable<ShareLocationMsg>(KEY_SHARE_LOCATION)!!
    }

    private val restart by lazy {
        // getBoolean already gives false for a missing key; the elvis only covers null arguments.
        arguments?.getBoolean(KEY_RESTART) ?: false
    }

    private val viewModel by viewModel<AcceptLocationShareViewModel>()

    private val dialogHolder by lazy {
        LoadingDialogHolder(act)
    }

    /**
     * Mirrors the check icon; it is sent with accept and decides whether a denied permission
     * blocks accepting.
     */
    private var checked = true

    /**
     * Lambdas that dismiss dialogs this fragment showed, run on view destruction or by the host
     * through runDismissCallbacks.
     */
    private val dismissCallbacks = mutableSetOf<() -> Unit>()

    override fun showError() {
        //no op
    }

    override fun showNoPermission() {
        //no op
    }

    override fun hideProgress() {
        //no op
    }

    /**
     * Resolved by Koin on first access with this view and a location request from iMapHolder;
     * onViewDestroyed touches it even if Agree was never pressed.
     */
    private val presenter by inject<DeviceLocationContract.Presenter> {
        parametersOf(this, iMapHolder.getLocationRequest(act))
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentLocationShareByFriendBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Acts only while attached, and only when the host is LocationShareByFriendActivity; otherwise
     * nothing happens.
     */
    private fun closeScreen() {
        if (isAdded) {
            (act as? LocationShareByFriendActivity)?.popFragment()
        }
    }

    /**
     * 3 * 60 * 1000 = 180000 ms. With time 1,000,000, a click at 1,180,000 runs the action; at
     * 1,180,001 it shows the expired error and closes instead.
     */
    private fun runIfNotExpired(function: () -> Unit) {
        if (System.currentTimeMillis() - shareLocationMsg.time <= 3 * 60 * 1000) {
            function()
        } else {
            act.showErrorRes(R.string.location_share_expired)
            closeScreen()
        }
    }

    fun runDismissCallbacks() {
        dismissCallbacks.forEach { it.invoke() }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        updateToolbarTheme()
        // The toolbar's navigation button sends a reject rather than just leaving the screen.
        binding.tbTitle.setNavigationOnClickListener {
            rejectShare()
        }
    }

    private fun updateToolbarTheme() {
        if (darkUtils.isDarkMode()) {
            binding.tbTitle.setCloseIconWhite()
        } else {
            binding.tbTitle.setCloseBlackIcon()
        }
    }

    private fun updateCheck(checked: Boolean) {
        this.checked = checked
        if (checked) {
            binding.ivCheck.setImageResource(R.drawable.ic_marker_pet_select)
        } else {
            binding.ivCheck.setImageResource(R.drawable.ic_marker_pet_unselect)
        }
    }

    /**
     * Public entry for rejecting; the outcome comes back as "SuccessRejectSharing" or
     * "ErrorRejectSharing", and both close the screen.
     */
    fun rejectShare() {
        runIfNotExpired {
            dialogHolder.showLoadingDialogWithText()
            viewModel.reject(shareLocationMsg)
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        // Drops callbacks from an earlier view of this same fragment instance before new dialogs
        // can add theirs.
        dismissCallbacks.clear()
        AppLog.debug("LocationShareByFriendFragment init")
        // Both texts are format strings filled with the sender's name.
        binding.tvSharePetText.text = if (restart) {
            String.format(
                getString2(R.string.content_location_share_by_friend_new_request),
                shareLocationMsg.name
            )
        } else {
            String.format(
                getString2(R.string.content_location_share_by_friend),
                shareLocationMsg.name
            )
        }
        // Every new view starts with the box checked, whatever it was before.
        updateCheck(true)
        binding.ivCheck.setOnClickListener {
            updateCheck(!this.checked)
        }
        binding.btnAgree.setOnMultiClickListener {
            runIfNotExpired {
                // The result is a nullable Boolean: null does nothing, with no loading and no
                // request. false with the box checked opens PermissionDialog and does not accept.
                // false with the box unchecked, or true, shows loading and accepts with the
                // current checked value.
                presenter.requestLocationPermission(this, true) {
                    if (it != null) {
                        if (!it && checked) {
                            val dialog = PermissionDialog.create(act)
                            dialog.show(childFragmentManager, "LocationPermissionDialog")
                        } else {
                            dialogHolder.showLoadingDialogWithText()
                            viewModel.accept(shareLocationMsg, checked)
                        }
                    }
                }
            }
        }
        binding.btnDisagree.setOnMultiClickListener {
            rejectShare()
        }
        // Null values are ignored; loading is hidden before the tag is matched, so unknown tags
        // only hide it.
        viewModel.successLiveData.observe(this) { success ->
            val tag = (success ?: return@observe).tagName
            dialogHolder.hideLoadingDialog()
            when (tag) {
                "SuccessAcceptSharing" -> {
                    closeScreen()
                }
                "SuccessRejectSharing" -> {
                    closeScreen()
                }
                "SuccessAcceptSharingEnd" -> {
                    // The accepted share has ended: a single-button info dialog is shown, and
                    // dismissing it closes the screen.
                    val fragment = AppInfoDialogFragment.Builder()
                        .setContentRes(R.string.dialog_friend_stop_location_content)
                        .setPositiveRes(R.string.choice_ok)
                        .setSignalMode(true)
                        .build2()
                    // Replaces the dismiss listener with an empty one before dismissing, so a
                    // dismissal during view teardown does not also call closeScreen; allowing
                    // state loss lets it run after the state is saved.
                    val dismiss: () -> Unit = {
                        fragment.withDismissListener {
                        }
                        fragment.dismissAllowingStateLoss()
                    }
                    dismissCallbacks.add(dismiss)
                    fragment.withDismissListener {
                        closeScreen()
                    }
                    fragment.show2(childFragmentManager)
                }
            }
        }
        // An accept error keeps the screen open with the message so the user can try again; a
        // reject error closes the screen anyway.
        viewModel.errorLiveData.observe(this) { error ->
            val tag = (error ?: return@observe).tagName
            val e = error.throwableCause
            dialogHolder.hideLoadingDialog()
            when (tag) {
                "ErrorAcceptSharing" -> {
                    act.showErrorText(e.getErrorMessage())
                }
                "ErrorRejectSharing" -> {
                    closeScreen()
                }
            }
        }
        notifyDarkMode(true)
    }

    /**
     * Delivered on the main thread, and only while registered, which happens when the fragment is
     * visible. It closes when the removed share's tid is this request's host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveShareLocation(message: ShareLocationRemoveMessage?) {
        if (message != null && message.tid == shareLocationMsg.hostId) {
            closeScreen()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        AppLog.debug("onFragmentShow LocationShareByFriendFragment ${shareLocationMsg.hostId} $visible")
        if (visible) {
            EventBus.getDefault().register(this)
        } else {
            // On hiding, the fragment stays (and unregisters) only when the status is not Host and
            // either restart is set or the status is None with this host listed by the activity.
            // An activity of another type gives an empty set. Example: restart with status Host
            // closes; status None with the host missing closes.
            val hostIds = (act as? LocationShareByFriendActivity)?.getHostIds() ?: mutableSetOf()
            val status = currentUser.shareLocationStatus.status
            if ((status == ShareLocationStatus.Status.None
                        && hostIds.contains(shareLocationMsg.hostId)
                        ) || restart
            ) {
                if (status is ShareLocationStatus.Status.Host) {
                    closeScreen()
                } else {
                    EventBus.getDefault().unregister(this)
                }
            } else {
                closeScreen()
            }
        }
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        // The close icon is refreshed only on a switch to light mode.
        if (!darkMode) {
            updateToolbarTheme()
        }
        binding.flRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvSharePetText.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvSharePetTip.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvShareLocationTip.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ivCheck.setBackgroundResource(
            darkUtils.pickResource(
                R.drawable.bg_white_circle,
                R.drawable.bg_black_circle
            )
        )
    }

    override fun onViewDestroyed() {
        // Loading is hidden and dialogs are dismissed, with their listeners neutralised, before
        // the presenter is destroyed and the base teardown runs.
        dialogHolder.hideLoadingDialog()
        runDismissCallbacks()
        dismissCallbacks.clear()
        presenter.destroy()
        super.onViewDestroyed()
    }
}
