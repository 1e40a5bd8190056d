/*
 * Screen for a pet's tracker where the user can turn the remote-shutdown option on or off and,
 * once it is on, send a shutdown command. Both actions start with a confirmation dialog, then call
 * LongBatteryCommandHelper.checkStatus; only when that reports neither an error nor
 * StatusLastActive is the request passed to P3ShutdownOptionViewModel. Outcomes come back through
 * the view model's LiveData as tagged success or error values, which hide the loading dialog,
 * settle the switch's stored callback and redraw the button. The shutdown path may suspend to ask
 * for Bluetooth and resume from onActivityResult. Receivers and EventBus are registered in
 * initContent and released in onNormalDestroy.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.DeviceOnlineBroadcast
import com.rallavex.pawfit.broadcast.RemoteShutdownBroadcast
import com.rallavex.pawfit.broadcast.SwitchRemoteShutdownBroadcast
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityP3ShutdownOptionBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getTopActivity
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.messenger.message.ShutdownOptionsStatusChangeMsg
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout
import com.rallavex.pawfit.mvp.ui.view.SwitchProfileItemView
import com.rallavex.pawfit.mvp.viewmodel.P3ShutdownOptionViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class P3ShutdownOptionActivity : BaseSimpleActivity(), LongBatteryCommandShower {

    companion object {
        /**
         * Intent extra key for the pet id. newIntent writes it and petId reads it back, falling
         * back to -1 when the extra is absent.
         */
        private const val EXTRA_PID = "Pid"

        @JvmStatic
        fun newIntent(context: Context, pid: Long): Intent {
            return Intent(context, P3ShutdownOptionActivity::class.java).apply {
                putExtra(EXTRA_PID, pid)
            }
        }

    }

    /**
     * The activity is attached to this holder in initContent and the holder is reset in
     * onNormalDestroy. onStart and onActivityResult also forward to it.
     */
    private val checkBleHolderLazy by lazy { CheckBleHolder(-1, supportFragmentManager) }

    override fun getCheckBleHolder(): CheckBleHolder = checkBleHolderLazy

    override fun getContentLayoutId(): Int = R.layout.activity_p3_shutdown_option

    /**
     * Inflated on first use. getContentView hands its root to the base class, so every binding
     * view refers to that same tree.
     */
    private val binding: ActivityP3ShutdownOptionBinding by lazy {
        ActivityP3ShutdownOptionBinding.inflate(layoutInflater)
    }

    override fun getContentView(): FixConstraintLayout =
        binding.root

    private val userRecord: UserRecord by lazy {
        currentUser
    }

    /**
     * Becomes -1 when the intent has no extra, and that -1 is then used for the lookup in
     * petRecord.
     */
    private val petId by lazy {
        intent.getLongExtra(EXTRA_PID, -1)
    }

    private val petRecord by lazy {
        userRecord.getPetsById(petId)
    }

    /**
     * The !! throws when the pet has no tracker. initContent finishes early when
     * petRecord.hasTracker() is false, so the setup that reads this property does not run in that
     * case.
     */
    private val trackerRecord by lazy {
        petRecord.tracker!!
    }

    /**
     * Re-entry guard for the Bluetooth prompt inside the shutdown callback. It is true from just
     * before the prompt until Bluetooth is refused or its result arrives.
     */
    private var isShutdownRequesting = false
    /**
     * Set only while the shutdown flow waits for the user's answer to the Bluetooth enable
     * request. onActivityResult calls it to resume that suspended coroutine.
     */
    private var activityResultCallback: ((Boolean) -> Unit)? = null
    /**
     * Holds the switch's onSuccessCallback between sending the switch request and getting the
     * tagged result. onTagSuccess or onTagThrowable calls it once and then clears it.
     */
    private var pendingSwitchCallback: ((Boolean) -> Unit)? = null

    private val viewModel: P3ShutdownOptionViewModel by viewModel()

    private val switchRemoteShutdownBroadcast by lazy {
        SwitchRemoteShutdownBroadcast()
    }

    private val remoteShutdownBroadcast by lazy {
        RemoteShutdownBroadcast()
    }

    private val loadingDialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }

    private val deviceOnlineBroadcast by lazy {
        DeviceOnlineBroadcast()
    }

    private val scanBluetoothHolder by lazy {
        app.scanBluetoothHolder
    }

    /**
     * The activity is passed as the LongBatteryCommandShower. Both button flows use checkStatus
     * and showStatus from this helper.
     */
    private val longBatteryCommandHelper by lazy {
        LongBatteryCommandHelper(app, supportFragmentManager, this)
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            onNavigationClick(it)
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun initView() {
        initToolbar()
        // The switch starts from the stored tracker flag and treats a missing tracker as off.
        binding.spivShutdownOption.isChecked = petRecord.tracker?.isRemoteShutdown ?: false
        // The switch is disabled while a change is in progress. Only turning the option on needs
        // the confirmation dialog. Turning it off goes straight to the status check.
        binding.spivShutdownOption.setOnCheckChangeListener { checked, onSuccessCallback ->
            binding.spivShutdownOption.checkEnable = false
            lifecycleScope.launch {
                if (checked) {
                    val enable = showEnsureEnableShutdownOptionDialog()
                    if (!enable) {
                        // A cancelled dialog re-enables the switch and reports false to the
                        // switch, then redraws the button.
                        binding.spivShutdownOption.checkEnable = true
                        onSuccessCallback(false)
                        updateShutdownButton()
                        return@launch
                    }
                }
                // The switch is re-enabled first, whichever branch follows. Errors and a
                // StatusLastActive result both report false and send nothing. Any other status
                // sends the switch request.
                longBatteryCommandHelper.checkStatus(userRecord, petRecord) { result, e ->
                    binding.spivShutdownOption.checkEnable = true
                    when {
                        e != null -> {
                            LongBatteryCommandHelper.errorMessage(e, false)?.let {
                                this@P3ShutdownOptionActivity.showErrorText(it)
                            }
                            onSuccessCallback(false)
                        }

                        result is TrackerActiveStatus.StatusLastActive -> {
                            longBatteryCommandHelper.showStatus(
                                this@P3ShutdownOptionActivity,
                                result, false
                            )
                            onSuccessCallback(false)
                        }

                        else -> {
                            loadingDialogHolder.showLoadingDialog()
                            // Stored before the request so the LiveData handlers can finish the
                            // toggle once the view model answers.
                            pendingSwitchCallback = onSuccessCallback
                            viewModel.switchEnableShutdownOption(
                                petRecord, trackerRecord, checked, false, switchRemoteShutdownBroadcast
                            )
                        }
                    }
                }
            }

        }

        updateShutdownButton()
        // Each device-online broadcast refreshes the Connected/Disconnected text, and one refresh
        // runs right away for the current state.
        deviceOnlineBroadcast.setListener {
            updateTrackerStatus()
        }
        updateTrackerStatus()
    }

    private fun observeViewModel() {
        // Both observers are bound to this activity's lifecycle. Values are routed by their tag
        // strings in onTagSuccess and onTagThrowable.
        viewModel.successLiveData.observe(this) {
            onTagSuccess(it)
        }

        viewModel.errorLiveData.observe(this) {
            onTagThrowable(it)
        }
    }

    /**
     * Tags are compared as exact string literals. A tag that matches neither branch is ignored.
     */
    private fun onTagSuccess(success: TagSuccess) {
        val tag = success.tagName

        // Reporting true lets the switch keep its new state. updateShutdownButton then re-reads
        // the tracker flags to show or hide the shutdown controls.
        if (tag == "SwitchShutdownOptionSuccess") {
            loadingDialogHolder.hideLoadingDialog()
            pendingSwitchCallback?.invoke(true)
            pendingSwitchCallback = null
            updateShutdownButton()
            return
        }

        if (tag == "RemoteShutdownSuccess") {
            loadingDialogHolder.hideLoadingDialog()
            // Releases the BLE holder kept for this pet under the TAG_REMOTE_SHUTDOWN tag, then
            // refreshes the status text.
            app.p3BleManager.releaseP3BleHolder(petRecord.identity, "TAG_REMOTE_SHUTDOWN")
            updateTrackerStatus()
            return
        }
    }

    private fun onTagThrowable(throwable: TagThrowable) {
        val tag = throwable.tagName
        val thr = throwable.throwableCause

        // Reports false to the switch before showing the message. An MqttTimeOutException fills
        // the format with a fixed hint to check that the tracker is online. Any other error fills
        // it with its own message.
        if (tag == "SwitchShutdownOptionError") {
            loadingDialogHolder.hideLoadingDialog()
            pendingSwitchCallback?.invoke(false)
            pendingSwitchCallback = null
            updateShutdownButton()
            val errorMsg = if (thr is MqttTimeOutException) {
                String.format(
                    getString2(R.string.fail_to_enable_this_feature_format), getString2(
                        R.string.make_sure_trakcer_online
                    )
                )
            } else {
                String.format(
                    getString2(R.string.fail_to_enable_this_feature_format), thr.getErrorMessage()
                )
            }
            this.showErrorText(errorMsg, duration = 1)
            return
        }

        // Shutdown failures do not touch pendingSwitchCallback. They only hide the loading dialog
        // and show a message built the same way, using the shutdown strings.
        if (tag == "RemoteShutdownError") {
            loadingDialogHolder.hideLoadingDialog()
            val errorMsg = if (thr is MqttTimeOutException) {
                String.format(
                    getString2(R.string.fail_to_turn_off_the_tracker_foramt), getString2(
                        R.string.make_sure_tracker_online_or_ble
                    )
                )
            } else {
                String.format(
                    getString2(R.string.fail_to_turn_off_the_tracker_foramt), thr.getErrorMessage()
                )
            }
            this.showErrorText(errorMsg, duration = 1)
        }
    }

    /**
     * Picks one of three states from the tracker flags. If the option is off, the button and
     * status row are hidden. If a shutdown is pending, both are shown but the button is disabled.
     * Otherwise the button is enabled and wired. For example, isRemoteShutdown true with
     * isRemoteShutdownPending true gives a visible, disabled button.
     */
    private fun updateShutdownButton() {
        val supportShutdown = petRecord.tracker?.isRemoteShutdown ?: false
        val pendingShutdown = petRecord.tracker?.isRemoteShutdownPending ?: false

        if (!supportShutdown) {
            binding.btnShutdown.visibility = View.GONE
            binding.clTrackerStatus.visibility = View.GONE
            return
        }

        if (pendingShutdown) {
            binding.btnShutdown.visibility = View.VISIBLE
            binding.btnShutdown.isEnabled = false
            // The old click listener is dropped so a pending tracker cannot receive a second
            // shutdown request from this button.
            binding.btnShutdown.setOnClickListener(null)
            binding.clTrackerStatus.visibility = View.VISIBLE
            return
        }

        binding.btnShutdown.isEnabled = true
        binding.btnShutdown.visibility = View.VISIBLE
        binding.clTrackerStatus.visibility = View.VISIBLE
        // A click runs the shutdown confirmation dialog, then checkStatus. Only a status that is
        // neither an error nor StatusLastActive reaches viewModel.shutdown.
        binding.btnShutdown.setOnMultiClickListener {
            lifecycleScope.launch {
                val enable = showEnsureEnableShutdownDialog()
                if (!enable) {
                    return@launch
                }

                longBatteryCommandHelper.checkStatus(userRecord, petRecord) { result, e ->
                    when {
                        e != null -> {
                            LongBatteryCommandHelper.errorMessage(e, false)?.let {
                                this@P3ShutdownOptionActivity.showErrorText(it)
                            }
                        }

                        result is TrackerActiveStatus.StatusLastActive -> {
                            longBatteryCommandHelper.showStatus(
                                this@P3ShutdownOptionActivity,
                                result,
                                false
                            )
                        }

                        else -> {
                            loadingDialogHolder.showLoadingDialog()
                            // The trailing block is a suspending callback that returns whether
                            // Bluetooth ended up enabled. Whether and when it runs is decided
                            // inside the view model.
                            viewModel.shutdown(petRecord, trackerRecord, false, false, remoteShutdownBroadcast) {
                                // A second call while the prompt or enable request is still open
                                // gets false at once, so no second dialog is shown.
                                if (isShutdownRequesting) {
                                    return@shutdown false
                                }
                                // The flag is set before the dialog so a repeated invocation
                                // returns false at once. It is cleared again once the prompt is
                                // cancelled or the Bluetooth result arrives.
                                isShutdownRequesting = true

                                // 询问是否打开 Ble
                                if (!showOpenBleToShutdown()) {
                                    // 取消 ble
                                    isShutdownRequesting = false
                                    return@shutdown false
                                }

                                // 选择允许打开蓝牙
                                val enabled = suspendCancellableCoroutine<Boolean> { cont ->
                                    val wrapper = ContinuationWrapper(cont)
                                    // If requestEnable returns true, the coroutine resumes with
                                    // true immediately. Otherwise it stays suspended until
                                    // onActivityResult hands the user's answer to
                                    // activityResultCallback.
                                    if (scanBluetoothHolder.requestEnable(this@P3ShutdownOptionActivity)) {
                                        wrapper.resume(true)
                                    } else {
                                        activityResultCallback = { success ->
                                            wrapper.resume(success)
                                        }
                                    }
                                }
                                // Cleared once the enable result is known, so a later call can
                                // prompt again.
                                isShutdownRequesting = false
                                return@shutdown enabled
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called at setup, on each device-online broadcast and after a successful shutdown. It reads
     * trackerExtras.isOnline from the record held by this activity.
     */
    private fun updateTrackerStatus() {
        binding.tvContentTrackerStatus.setText(
            getString2(
                if (trackerRecord.trackerExtras.isOnline) {
                    R.string.Connected
                } else {
                    R.string.Disconnected
                }
            )
        )
    }

    /**
     * Applies the current dark-mode ripple, text and divider colors to a switch row.
     */
    private fun applyItemTheme(itemView: SwitchProfileItemView) {
        itemView.setItemBackground(darkUtils.getRippleBackground())
        itemView.setItemTextColor(darkUtils.getPrimaryTextColor())
        itemView.setDecLineColor(darkUtils.getDecLineColor())
    }

    /**
     * Suspends until the user answers. The positive listener resumes with true and the dismiss
     * listener with false. The negative button has no listener of its own, so only a dismissal
     * yields false.
     */
    private suspend fun showEnsureEnableShutdownDialog(): Boolean {
        return suspendCancellableCoroutine { cont ->
            val wrapper = ContinuationWrapper(cont)
            AppInfoDialogFragment.Builder()
                .setContentRes(R.string.warning_shutdown)
                .setPositiveRes(R.string.choice_yes)
                .setPositiveListener {
                    wrapper.resume(true)
                }
                .setNegativeRes(R.string.choice_no)
                .setDismissListener {
                    wrapper.resume(false)
                }.build2()
                .show2(supportFragmentManager)
        }
    }

    /**
     * Same pattern as showEnsureEnableShutdownDialog, with the option warning text and
     * Enable/Cancel labels.
     */
    private suspend fun showEnsureEnableShutdownOptionDialog(): Boolean {
        return suspendCancellableCoroutine { cont ->
            val wrapper = ContinuationWrapper(cont)
            AppInfoDialogFragment.Builder()
                .setContentRes(R.string.warning_shutdown_option)
                .setPositiveRes(R.string.Enable)
                .setPositiveListener {
                    wrapper.resume(true)
                }
                .setNegativeRes(R.string.choice_cancel)
                .setDismissListener {
                    wrapper.resume(false)
                }.build2()
                .show2(supportFragmentManager)
        }
    }

    /**
     * Same pattern again: true means the user chose to open Bluetooth for the shutdown, and a
     * dismissal gives false.
     */
    private suspend fun showOpenBleToShutdown(): Boolean {
        return suspendCancellableCoroutine { cont ->
            val wrapper = ContinuationWrapper(cont)
            AppInfoDialogFragment.Builder()
                .setIcon(R.drawable.ic_bluetooth)
                .setContentRes(R.string.turn_on_ble_to_shutdown)
                .setPositiveRes(R.string.choice_open)
                .setPositiveListener {
                    wrapper.resume(true)
                }
                .setNegativeRes(R.string.choice_cancel)
                .setDismissListener {
                    wrapper.resume(false)
                }.build2()
                .show2(supportFragmentManager)
        }
    }

    /**
     * Reapplies the dark-mode colors to the toolbar, background, tip text, status row and switch
     * item.
     */
    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())

        binding.tvTipShutdownOptions.setTextColor(darkUtils.getTextAlpha80Color())
        binding.clTrackerStatus.background = darkUtils.getRippleBackground()
        binding.tvTitleTrackerStatus.setTextColor(darkUtils.getDisabledTextColor())
        binding.tvContentTrackerStatus.setTextColor(darkUtils.getPrimaryTextColor())

        applyItemTheme(binding.spivShutdownOption)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Without a tracker the screen closes before any receiver, observer or EventBus
        // registration.
        if (!petRecord.hasTracker()) {
            finish()
            return
        }
        // Reset so a fresh setup never starts with the Bluetooth prompt blocked.
        isShutdownRequesting = false
        // The receivers are registered before initView, because the switch and shutdown requests
        // are given these broadcast objects.
        getBroadcaster().registerReceiver(
            switchRemoteShutdownBroadcast,
            SwitchRemoteShutdownBroadcast.createIntentFilter()
        )

        getBroadcaster().registerReceiver(
            remoteShutdownBroadcast,
            RemoteShutdownBroadcast.createIntentFilter()
        )

        getBroadcaster().registerReceiver(
            deviceOnlineBroadcast,
            DeviceOnlineBroadcast.getIntentFilter()
        )
        initView()
        observeViewModel()
        checkBleHolderLazy.setActivity(this)
        // Needed for onMsg to receive ShutdownOptionsStatusChangeMsg events.
        EventBus.getDefault().register(this)
        refreshAll(true)
    }

    override fun showLoading() {
        loadingDialogHolder.showLoadingDialog()
    }

    override fun hideLoading() {
        loadingDialogHolder.hideLoadingDialog()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        checkBleHolderLazy.onActivityResult(requestCode, resultCode, data)
        scanBluetoothHolder.onActivityResult(requestCode, resultCode) {
            activityResultCallback?.invoke(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(msg: ShutdownOptionsStatusChangeMsg?) {
        msg ?: return
        if (msg.tid != petRecord.tid) return
        updateShutdownButton()
    }

    override fun onStart() {
        super.onStart()
        // Lets the Bluetooth-check holder run its pending dismiss callback each time the screen
        // becomes visible.
        checkBleHolderLazy.invokeDismissCallback()
    }

    /**
     * Unregisters EventBus only if registered, then resets the holder and removes all three
     * receivers.
     */
    override fun onNormalDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        checkBleHolderLazy.reset()
        getBroadcaster().unregisterReceiver(deviceOnlineBroadcast)
        getBroadcaster().unregisterReceiver(remoteShutdownBroadcast)
        getBroadcaster().unregisterReceiver(switchRemoteShutdownBroadcast)
        // The BLE holder is released only when the top activity is not another instance of this
        // screen, so a newer instance keeps the holder it uses.
        if (getTopActivity() !is P3ShutdownOptionActivity) {
            app.p3BleManager.releaseP3BleHolder(petRecord.identity, "TAG_REMOTE_SHUTDOWN")
        }
        super.onNormalDestroy()
    }


}
