/*
 * Drives binding and unbinding a tracker to a pet. An id is typed or scanned, then checked, paid
 * for if needed, bound, and given its first settings. A successful bind runs onInitFinish, which
 * starts a location query and an audio upload in parallel with a subscription-expiry check. That
 * check always ends in ensureTrackerBound, which hands control to the subclass hooks. Every stage
 * reports failure as a BindTrackerTag, and showError maps each tag to a warning line, toast,
 * dialog or subscription screen. The view binding is created in createContentView, and the lazy
 * holders are attached in onViewReady and released in onViewDestroyed, so flows only run between
 * those two.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.CodeInputFilter
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.ClearVoiceFileUtils
import com.rallavex.pawfit.constant.PayActivityResult
import com.rallavex.pawfit.databinding.FragmentPetTrackerBindingBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isAnyLiveActive
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.setTextLimitSelection
import com.rallavex.pawfit.ext.setTextLimitSelection
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.contract.BindTrackerShower
import com.rallavex.pawfit.mvp.holder.BindTrackerHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.PayMessageHolder
import com.rallavex.pawfit.mvp.holder.UpdateDialogHolder
import com.rallavex.pawfit.mvp.holder.UpdateForUnSupportModelDialogHolder
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.activity.NeoPaySubscriptionActivity
import com.rallavex.pawfit.mvp.ui.activity.SubscriptionOptionsActivity
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.FirstBindDeviceDialog
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.view.ScanQrCodeView
import com.rallavex.pawfit.point.submitEventRecordByName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Subclasses supply the pet, an optional temporary tracker, the mode flag, and the hooks for
 * finishing setup and opening Wi-Fi settings. BLE checks and dialogs go through checkBleHolder and
 * the child fragment manager.
 */
abstract class BasePetBindFragment : BaseSimpleFragment(), BindTrackerShower {

    private val layoutId = R.layout.fragment_pet_tracker_binding

    /**
     * Assigned in createContentView. Any access before inflation throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: FragmentPetTrackerBindingBinding

    protected val scanQrCodeView: ScanQrCodeView by lazy {
        ScanQrCodeView()
    }

    protected val dialogHolder: LoadingDialogHolder by lazy {
        LoadingDialogHolder(act)
    }

    /**
     * Built on first use from pet.pid, so the subclass's pet must be readable by then. The holder
     * is registered in onViewReady and released in onViewDestroyed.
     */
    protected val bindTrackerHolder: BindTrackerHolder by lazy {
        BindTrackerHolder(pet.pid, act, this)
    }

    /**
     * Read once on first access, so later changes to currentUser are not seen by this fragment.
     */
    protected val user: UserRecord by lazy {
        currentUser
    }

    protected abstract val pet: PetRecord

    /**
     * When non-null, ensureTrackerBound calls setupTempTracker instead of initBindTracker.
     */
    protected abstract val tempTracker: TempTrackerInfo?

    protected abstract suspend fun setupTempTracker()

    protected abstract suspend fun initBindTracker()


    /**
     * Confirmation shown before unbinding. Its positive button runs callUnbind.
     */
    private val deleteWarningDialogInProfile: AppInfoDialogFragment by lazy {
        createWarningDialog(getString2(R.string.content_unbind_tracker_profile))
    }

    /**
     * Attached to this fragment in onViewReady, asked to fire its dismiss callback in onStart, and
     * reset in onViewDestroyed.
     */
    override val checkBleHolder: CheckBleHolder by lazy {
        CheckBleHolder(-1, childFragmentManager)
    }

    /**
     * Retry reruns only the settings step through callReInitSetting, without repeating the payment
     * or bind calls. The dialog is shown when init fails, on some HTTP errors, or on entry when a
     * bound pet's base setting did not succeed.
     */
    protected val reInitSettingDialog: AppInfoDialogFragment by lazy {
        AppInfoDialogFragment.createWithArguments(
            getString2(R.string.title_warning),
            getString2(R.string.content_retry_binding), false,
            getString2(R.string.choice_retry), getString2(R.string.choice_close)
        ).apply {
            setOnPositiveListener {
                callReInitSetting()
            }
            setOnNegativeListener {
                dismissAllowingStateLoss()
            }
        }
    }

    protected val firstBindDeviceDialog: FirstBindDeviceDialog by lazy {
        FirstBindDeviceDialog.newInstance()
    }

    override val dialogFragmentManager: FragmentManager
        get() = childFragmentManager

    override val layoutRes: Int
        get() = layoutId

    /**
     * True enables the unbind button and selects the bind_tracker analytics names. False selects
     * the pet_register names and allows the audio upload in onInitFinish.
     */
    protected abstract val isBindTrackerMode: Boolean

    private fun createWarningDialog(warning: String): AppInfoDialogFragment {
        return AppInfoDialogFragment.createWithArguments(
            getString2(R.string.title_warning), warning
        ).apply {
            setOnPositiveListener {
                callUnbind()
            }
        }
    }

    /**
     * Each holder stage returns null on success or a tag on failure, and the first failure stops
     * the chain. The identity check runs before the coroutine, so a bad format shows its error
     * without any loading dialog.
     */
    private fun callBind() {
        showWarning(null)
        val trackerId = binding.etTrackId.text.toString()
        val tag = bindTrackerHolder.checkIdentity(trackerId)
        if (tag != null) {
            showError(tag)
            return
        }
        lifecycleScope.launch {
            // The BLE manager is given the typed id plus every non-empty identity of the user's
            // pets. The set drops duplicates, for example when the typed id already belongs to one
            // of them. onViewDestroyed later pushes the same set without the typed id.
            HashSet<String>().apply {
                add(trackerId)
                addAll(user.allPets.mapNotNull { it.identity }.filter { it.isNotEmpty() })
                app.p3BleManager.updateIdentities(this)
            }
            showLoading()
            val checkPaymentTag = bindTrackerHolder.checkPayment(trackerId)
            AppLog.infoTagged(TAG, "bindTrackerHolder.checkPayment $checkPaymentTag")
            //付费不成功，停止绑定
            if (checkPaymentTag != null) {
                // An AlreadyBindError from the payment check does not stop the flow. It skips
                // startBind and goes straight to the settings step.
                if (checkPaymentTag is BindTrackerTag.AlreadyBindError) {
                    //已经绑定过了，继续往后走
                } else {
                    showError(checkPaymentTag)
                    hideLoading()
                    return@launch
                }
            }
            // Null when the bind call was skipped, so the next check lets the flow continue.
            val startBindTag =
                if ((checkPaymentTag is BindTrackerTag.AlreadyBindError).not()) {
                    bindTrackerHolder.startBind(trackerId)
                } else {
                    null
                }
            AppLog.infoTagged(TAG, "bindTrackerHolder.startBind $startBindTag")
            if (startBindTag != null) {
                //未成功绑定，停止后续步骤阻断UI
                showError(startBindTag)
                hideLoading()
                return@launch
            }
            // Refreshes the UI from pet.identity. If that identity is now set, the field locks and
            // the button turns into unbind.
            showIdentity(pet.identity)
            app.pawfitWalkDataRepository.addUserWalkSelectedPet(user, pet)
            // Clearing local voice files runs on the IO dispatcher, keeping the main thread free.
            withContext(Dispatchers.IO) {
                ClearVoiceFileUtils.clearLocalVoiceFiles(pet)
            }
            // On success, onInitFinish starts its own coroutine and returns at once, so the
            // loading dialog is hidden right away. The expiry check then shows its own loading
            // dialog while it queries.
            val initSettingTag = bindTrackerHolder.initSetting(pet.tid, pet.isTr3Tracker())
            AppLog.infoTagged(TAG, "bindTrackerHolder.initSetting $initSettingTag")
            if (initSettingTag != null) {
                showError(initSettingTag)
            } else {
                onInitFinish()
            }
            hideLoading()
        }
    }

    /**
     * Same settings step and outcome handling as the end of callBind, for a pet that is already
     * bound.
     */
    private fun callReInitSetting() {
        lifecycleScope.launch {
            showWarning(null)
            showLoading()
            val initSettingTag = bindTrackerHolder.initSetting(pet.tid, pet.isTr3Tracker())
            if (initSettingTag != null) {
                showError(initSettingTag)
            } else {
                onInitFinish()
            }
            hideLoading()
        }
    }


    /**
     * On success, resets app shortcuts and returns the UI to the unbound state. On failure, only a
     * toast with the error message is shown, and the field stays as it was.
     */
    private fun callUnbind() {
        lifecycleScope.launch {
            showLoading()
            val msg = bindTrackerHolder.unBindTracker()
            if (msg != null) {
                act.showInfoText(msg.getErrorMessage())
            } else {
                app.shortcutsManager.reset()
                showIdentity(null)
            }
            hideLoading()
        }
    }

    /**
     * Tracker ids are handled as 8 characters. CodeInputFilter limits what can be typed, and
     * setInputRange(8) is applied to the same field.
     */
    private fun initView() {
        showWarning(null)
        binding.etTrackId.filters = arrayOf(CodeInputFilter())
        binding.etTrackId.setOnDoneAction {
            // The done key triggers bind only for 8 or more characters. For example, "AB12CD3" has
            // 7, so the lambda returns false and the keyboard action is not consumed.
            if (binding.etTrackId.text.toString().length >= 8) {
                binding.btnBind.callOnClick()
                true
            } else {
                false
            }
        }
        binding.etTrackId.setInputRange(8)
        binding.ivScanQrCode.setOnMultiClickListener {
            if (isBindTrackerMode) {
                submitEventRecordByName("clk_bind_tracker_scan")
            } else {
                submitEventRecordByName("clk_pet_register_scan")
            }
            // The scan uses request 0, and its result comes back through parseScanResult in
            // onActivityResult.
            scanQrCodeView.scanQrCode(0)
        }
    }

    /**
     * The two child launches run at the same time as the expiry dialog flow. The parent body does
     * not wait for them before calling queryAndShowExpireTimeDialog. The audio upload is skipped
     * in bind-tracker mode and for Tr3 trackers.
     */
    private fun onInitFinish() {
        lifecycleScope.launch {
            launch {
                bindTrackerHolder.queryInitLocation()
            }
            launch {
                if (isBindTrackerMode) {
                    return@launch
                }
                if (pet.isTr3Tracker().not()) {
                    bindTrackerHolder.uploadAudio()
                }
            }
            val trackerId = pet.identity
            queryAndShowExpireTimeDialog(trackerId)
        }
    }

    /**
     * The only route to the subclass hooks. A pending temporary tracker takes priority over a
     * normal bind.
     */
    private suspend fun ensureTrackerBound() {
        if (tempTracker != null) {
            setupTempTracker()
        } else {
            initBindTracker()
        }
    }


    protected abstract fun openWifiSetting(tmpInfo: TempTrackerInfo?)

    /**
     * The cached model for this identity goes to the subscription screen along with the optional
     * alert timeout. Its result returns under REQUEST_SUBSCRIPTION.
     */
    protected fun openSubscription(identity: String, alertTimeOut: Int? = null) {
        val model = bindTrackerHolder.getIdentityCache(identity)
        runOnce {
            startActivityForResult(
                NeoPaySubscriptionActivity.createIntent(
                    act,
                    pet.pid,
                    identity,
                    false,
                    model,
                    true,
                    alertTimeOut
                ), REQUEST_SUBSCRIPTION
            )
            act.overridePendingTransition(R.anim.activity_push_in, R.anim.activity_stay)
        }
    }

    /**
     * 打开订阅平台，
     */
    protected fun openSubscriptionOption(identity: String) {
        // The result returns under REQUEST_SUBSCRIPTION_OPTION, and onActivityResult chains it
        // into openSubscription with the chosen id and alert time.
        runOnce {
            startActivityForResult(
                SubscriptionOptionsActivity.newIntent(act, identity), REQUEST_SUBSCRIPTION_OPTION
            )
        }
        act.overridePendingTransition(R.anim.activity_push_in, R.anim.activity_stay)
    }

    /**
     * The cached isBindable answer is used when present. Otherwise the subscription query runs
     * behind a loading dialog. An inactive subscription, or an isAutoBindable answer that is null
     * or false, goes straight to ensureTrackerBound. Only the remaining case queries the due time
     * and waits for the dialog. ensureTrackerBound runs once on every path.
     */
    protected suspend fun queryAndShowExpireTimeDialog(trackerId: String) {
        val activeWithPay = bindTrackerHolder.isBindable(trackerId) ?: run {
            showLoading()
            val activeWithPay: Boolean = bindTrackerHolder.queryTrackSubscribe(trackerId)
            hideLoading()
            activeWithPay
        }

        if (!activeWithPay) {
            ensureTrackerBound()
            return
        }

        val needShow = bindTrackerHolder.isAutoBindable(trackerId)
        if (needShow != true) {
            ensureTrackerBound()
            return
        }

        showLoading()
        //开启付费才查询
        val dueTime = bindTrackerHolder.querySubTime(trackerId)
        hideLoading()

        showSubTime(dueTime)
        ensureTrackerBound()
    }

    /**
     * Suspends until the dialog is dismissed. The dismiss listener resumes through the wrapper, so
     * the caller continues only after the user closes it. A null due time shows the generic text
     * with no date.
     */
    protected suspend fun showSubTime(dueTime: Long?) {
        return suspendCancellableCoroutine { continuation ->
            val wrapper = ContinuationWrapper(continuation)
            val builder = AppInfoDialogFragment.Builder().setIcon(R.drawable.ic_sub_time)
                .setTitleRes(R.string.title_tips)
            if (dueTime == null) {
                builder.setContentRes(R.string.content_bind_when_active)
            } else {
                // Integer division truncates to whole days. A due time 36 hours ahead gives
                // 129,600,000 / 86,400,000 = 1, and a due time already past gives zero or a
                // negative count.
                val day = (dueTime - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)
                val format = createFormat(getString2(R.string.year_month_day))
                val dueDate = format.format(dueTime)
                val content = String.format(
                    getString2(R.string.content_bind_when_active_with_time),
                    day.toString(),
                    dueDate
                )
                builder.setContent(content)
            }
            builder.setSignalMode(true).setPositiveRes(R.string.choice_ok)
                .setDismissListener {
                    wrapper.resume(Unit)
                }.build2().show2(childFragmentManager)
        }
    }

    /**
     * Holders are attached and registered before showIdentity and restoreLastBindIfExists, because
     * the restore path may start a bind through bindTrackerHolder right away.
     */
    @CallSuper
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        checkBleHolder.setFragment(this)
        scanQrCodeView.attachFragment(this)
        bindTrackerHolder.register()
        initView()
        showIdentity(pet.identity)
        restoreLastBindIfExists()
        app.keepBleScanner.startScan()
        notifyDarkMode(true)
    }

    /**
     * Switches the shared field and button between the unbound state (editable, bind, scan icon
     * visible) and the bound state (locked, unbind, scan icon gone). Click listeners are replaced
     * on each call, so the button acts for whichever state was set last.
     */
    protected fun showIdentity(identity: String?) {
        if (identity.isNullOrBlank()) {
            //未绑定
            binding.etTrackId.addTextChangedCallback { charSequence, _, _, _ ->
                binding.btnBind.isEnabled = !(charSequence.isNullOrEmpty())
            }
            binding.btnBind.text = getString2(R.string.bind)
            binding.etTrackId.setText("")
            binding.etTrackId.isEnabled = true
            binding.ivScanQrCode.visibility = View.VISIBLE
            binding.btnBind.setOnMultiClickListener {
                showWarning(null)
                if (isBindTrackerMode) {
                    submitEventRecordByName("clk_bind_tracker_ok")
                } else {
                    submitEventRecordByName("clk_pet_register_bind")
                }
                val content = binding.etTrackId.text
                // Empty text does nothing. Otherwise the trimmed length is checked: "  AB12  "
                // trims to 4 characters, which is below 8, so a warning is shown instead of
                // binding.
                if (content.isNotEmpty()) {
                    if (content.trim().length < 8) {
                        showWarning(getString2(R.string.pet_bind_tracker_invaild_id))
                    } else {
                        callBind()
                    }
                }
            }
        } else {
            //已绑定
            binding.etTrackId.setText(identity)
            binding.btnBind.text = getString2(R.string.unbind)
            // In registration mode the bound button stays disabled, and its listener below also
            // returns early.
            binding.btnBind.isEnabled = isBindTrackerMode
            binding.etTrackId.moveCursorToEnd()
            binding.etTrackId.isEnabled = false
            binding.ivScanQrCode.visibility = View.GONE
            binding.btnBind.setOnMultiClickListener {
                if (isBindTrackerMode.not()) {
                    return@setOnMultiClickListener
                }
                // Unbinding is refused while the pet has a live activity running.
                if (pet.isAnyLiveActive()) {
                    act.showInfoRes(R.string.pet_is_working)
                    return@setOnMultiClickListener
                }
                submitEventRecordByName("clk_bind_tracker_remove")
                deleteWarningDialogInProfile.show2(childFragmentManager)
            }
            binding.etTrackId.addTextChangedCallback { _, _, _, _ ->

            }

        }

    }

    protected open fun showLoading() {
        dialogHolder.showLoadingDialogWithText()
    }

    protected open fun hideLoading() {
        dialogHolder.hideLoadingDialog()
    }

    /**
     * INVISIBLE keeps the icon and text space reserved, so clearing a warning does not shift the
     * views around it.
     */
    protected fun showWarning(msg: String?) {
        if (msg != null) {
            binding.ivWarning.visibility = View.VISIBLE
            binding.tvWarningText.visibility = View.VISIBLE
            binding.tvWarningText.text = msg
        } else {
            binding.ivWarning.visibility = View.INVISIBLE
            binding.tvWarningText.visibility = View.INVISIBLE
            binding.tvWarningText.text = ""
        }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // Inflated without attaching to the parent. The fragment framework adds the returned root
        // itself.
        binding = FragmentPetTrackerBindingBinding.inflate(inflater, parent, false)
        return binding.root
    }

    /**
     * Handles three sources in turn: the BLE holder, the QR scan, and the two subscription
     * screens. Scan result 0 means decoding failed, and 1 carries the text, which is uppercased
     * (for example "ab12cd34" becomes "AB12CD34") and bound right away.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        checkBleHolder.onActivityResult(requestCode, resultCode, data)
        scanQrCodeView.parseScanResult(requestCode, resultCode, data)?.let { pair ->
            when (pair.first) {
                0 -> {
                    act.showInfoRes(R.string.decode_qr_code_fail)
                }

                1 -> {
                    val msg = pair.second
                    if (!msg.isNullOrBlank()) {
                        binding.etTrackId.setTextLimitSelection(
                            msg.uppercase(),
                            8
                        )
                        callBind()

                    }
                }
                else -> {}
            }
        }
        // Result 278 shows the activation-failure dialog. Result 277 carries a device id, which
        // refills the field and reruns callBind from the start, including the payment check.
        if (requestCode == REQUEST_SUBSCRIPTION) {
            when (resultCode) {
                278 -> {
                    PayMessageHolder.instance.showActiveFailDialog(act)
                }
                277 -> {
                    val identityValue = PayActivityResult.getDeviceId(data)
                    if (identityValue?.isNotEmpty() == true) {
                        binding.etTrackId.setTextLimitSelection(
                            identityValue.uppercase(),
                            8
                        )
                        callBind()
                    }
                }
            }
        }
        // A non-empty chosen id opens the subscription screen, passing along the returned alert
        // time.
        if (requestCode == REQUEST_SUBSCRIPTION_OPTION && resultCode == Activity.RESULT_OK) {
            val option = SubscriptionOptionsActivity.parseResult(data)
            if (option != null) {
                val tid = option.first
                val alertTime = option.second
                if (tid.isNotEmpty()) {
                    openSubscription(tid, alertTime)
                }
            }
        }

    }

    /**
     * Runs every time the fragment starts, for example when returning from a system settings
     * screen.
     */
    override fun onStart() {
        super.onStart()
        checkBleHolder.invokeDismissCallback()
    }

    /**
     * Reapplies text colors, tints and drawables from darkUtils. Each pickColor call chooses
     * between its two resources by the current mode.
     */
    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        binding.tvRegisterTip.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvScanQrCodeTip.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvInstructions.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvSimCardTip.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTrackerTip.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tipView.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_bind_pet_tip,
                R.drawable.bg_dark_round_dp_7_5
            )
        )
        darkUtils.applyImageTint(binding.imageView4, null, darkUtils.getImageTintOrNull())
        darkUtils.applyImageTint(binding.ivScanQrCode, null, darkUtils.getImageTintOrNull())
        binding.etTrackId.setTextColor(darkUtils.getPrimaryTextColor())
        binding.etTrackId.setHintTextColor(darkUtils.getDisabledTextColor())
        binding.etTrackId.backgroundTintList = darkUtils.getActiveTextColors()

        binding.ivTrackerTip.setImageResource(
            darkUtils.pickColor(
                R.drawable.ic_tracker_light,
                R.drawable.ic_tracker_light_dark
            )
        )
        binding.ivSimCardTip.setImageResource(
            darkUtils.pickColor(
                R.drawable.ic_tracker_tip, R.drawable.ic_tracker_tip_dark
            )
        )

    }

    /**
     * Resets the BLE identity list to the user's pets only, dropping any id added by callBind.
     * Holders are released before super tears down the view.
     */
    @CallSuper
    override fun onViewDestroyed() {
        checkBleHolder.reset()
        HashSet<String>().apply {
            addAll(user.allPets.mapNotNull { it.identity }.filter { it.isNotEmpty() })
            app.p3BleManager.updateIdentities(this)
        }
        dialogHolder.destroy()
        bindTrackerHolder.release()
        scanQrCodeView.release()
        super.onViewDestroyed()
    }

    /**
     * Open for subclass overrides. Tags not listed, and Cancel, produce no UI.
     */
    protected open fun showError(err: BindTrackerTag) {
        when (err) {
            is BindTrackerTag.NeedUpdate -> {
                UpdateDialogHolder.createDialogForActivity(act)
            }
            is BindTrackerTag.BindUnSupportDevice -> {
                UpdateForUnSupportModelDialogHolder.createUnsupportedModelDialogForActivity(act)
            }
            is BindTrackerTag.ToSettingWifi -> {
                // Wi-Fi settings open while the expiry flow runs in a new coroutine for the
                // temporary tracker's identity.
                openWifiSetting(err.tempTrackerInfo)
                lifecycleScope.launch {
                    queryAndShowExpireTimeDialog(err.tempTrackerInfo.identity)
                }
            }
            is BindTrackerTag.Cancel -> {
                //用户主动取消
            }
            is BindTrackerTag.IdentifyFormatError -> {
                showWarning(err.msg)
            }
            is BindTrackerTag.AlreadyBindError -> {
                showWarning(getString2(R.string.error_tracker_already_exists))
            }
            is BindTrackerTag.HttpRequestError -> {
                act.showInfoText(err.err.getErrorMessage())
                // These two error tags also offer the settings retry dialog, on top of the toast.
                if (err.tag == "RequestPaceError" || err.tag == "RequestTemperatureError") {
                    reInitSettingDialog.show2(childFragmentManager)
                }
            }
            is BindTrackerTag.NeedPay -> {
                // alwaysAllow() decides whether the user first picks a subscription option or goes
                // straight to the subscription screen.
                if (alwaysAllow()) {
                    openSubscriptionOption(err.identify)
                } else {
                    openSubscription(err.identify)
                }
            }
            is BindTrackerTag.DeviceRestricted -> {
                act.showInfoText(getString2(R.string.device_restricted))
            }
            is BindTrackerTag.MqttOffline -> {
                act.showInfoText(err.msg)
            }
            is BindTrackerTag.DeviceOffline -> {
                showWarning(getString2(R.string.tracker_offline))
            }
            is BindTrackerTag.DeviceInitFail -> {
                // The offline toast appears only when initFailed is set, but the retry dialog is
                // shown in both cases.
                if (err.initFailed) {
                    act.showInfoText(getString2(R.string.tracker_offline))
                }
                reInitSettingDialog.show2(childFragmentManager)
            }
            else -> {}
        }
    }

    /**
     * A stored record puts its id in the field. An unbound record is cleared from the store.
     * Otherwise the bind is resumed and followed by the same settings step as callBind. With no
     * record, a pet that has a tracker but no successful base setting gets the retry dialog.
     */
    private fun restoreLastBindIfExists() {
        val restoreData = bindTrackerHolder.queryBindRecord()
        AppLog.debug("BindRecordStore = $restoreData")
        if (restoreData != null) {
            AppLog.debug("BindRecordStore = ${restoreData.identify}")
            binding.etTrackId.setTextLimitSelection(restoreData.identify)
            if (restoreData.isUnbound()) {
                app.recordDataRepository.setBindRecordStore(null)
            } else {
                lifecycleScope.launch {
                    showLoading()
                    val restoreBindTag: BindTrackerTag? =
                        bindTrackerHolder.restoreBind(restoreData)
                    if (restoreBindTag != null) {
                        AppLog.errorTagged(TAG, "bindTrackerHolder restoreBind error $restoreBindTag")
                        showError(restoreBindTag)
                        hideLoading()
                        return@launch
                    }
                    showIdentity(pet.identity)
                    val initSettingTag = bindTrackerHolder.initSetting(pet.tid, pet.isTr3Tracker())
                    if (initSettingTag != null) {
                        AppLog.errorTagged(TAG, "bindTrackerHolder initSetting error $initSettingTag")
                        showError(initSettingTag)
                    } else {
                        onInitFinish()
                    }
                    hideLoading()
                }
            }
        } else {
            if (pet.isBaseSettingSuccess().not() && pet.hasTracker()) {
                reInitSettingDialog.show2(childFragmentManager)
            }
        }
    }

    /**
     * Distinct request codes let onActivityResult tell the two subscription screens apart from
     * each other and from the scan request 0.
     */
    companion object {
        private const val TAG = "BasePetBindFragment"
        const val REQUEST_SUBSCRIPTION_OPTION = 5496
        const val REQUEST_SUBSCRIPTION = 342
    }
}
