/*
 * Runs a camera QR scanner, with album import, for three scan modes chosen by the Type extra, and
 * hands the decoded text back to the calling screen as an Activity result. Camera frames arrive
 * through onResultCallback and album images through onActivityResult, and both go to
 * handleScanResult. That method either returns the text, opens the watch-login screen, starts the
 * device-code flow or shows an error. While a dialog or network request is active, the capture
 * helper is paused, and each branch resumes it or finishes the screen. A torch toggle and its fade
 * animation share the lightOn and lightAnimator state.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Camera
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import com.king.zxing.CaptureHelper
import com.king.zxing.OnCaptureCallback
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.QrCodeConst
import com.rallavex.pawfit.common.util.BarUtils
import com.rallavex.pawfit.common.util.FileToBitmap
import com.rallavex.pawfit.databinding.ActivityNQrCodeScanBinding
import com.rallavex.pawfit.ext.applyNavigationBarColor
import com.rallavex.pawfit.ext.findPetRecordByIdentity
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setLightNavigationBar
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.UpdateForUnSupportModelDialogHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ScanAction
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.ShowErrorDialogFragment
import com.rallavex.pawfit.mvp.ui.holder.QrCodeSoundHolder
import com.rallavex.pawfit.mvp.ui.view.PickPhotoView
import com.rallavex.pawfit.point.submitEventRecordByName
import com.rallavex.pawfit.value.ConstValue
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import android.os.Bundle

/**
 * Implements OnCaptureCallback so the CaptureHelper delivers each decoded frame to
 * onResultCallback.
 */
open class NQrCodeScanActivity : BaseSimpleActivity() ,OnCaptureCallback {
    private val layoutId = R.layout.activity_n_qr_code_scan
    private val loadingDialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }
    private val user: UserRecord by lazy {
        currentUser
    }
    private val pickPhotoView by lazy {
        PickPhotoView()
    }
    private val qrCodeSoundHolder by lazy {
        QrCodeSoundHolder(this)
    }
    /**
     * Read once from the launching intent; without the extra it is -1, so isValidScan rejects
     * every result and the generic tip text is shown.
     */
    private val scanType by lazy {
        intent.getIntExtra(TYPE_EXTRA, -1)
    }
    /**
     * The message is fixed when the dialog is first used: friend mode gets a friend-specific text,
     * and every other mode gets the generic parse error.
     */
    private val errorDialog by lazy {
        ShowErrorDialogFragment.Builder()
            .apply {
                if (scanType == TYPE_FRIEND) {
                    setContentRes(R.string.qrcode_not_recognised_of_your_friend)
                } else {
                    setContentRes(R.string.error_parse_qr_code)
                }
            }
            .build()
    }
    private val deviceCodeDialog by lazy {
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.title_tips)
            .setContentRes(R.string.tip_device_code_in_profile)
            .setPositiveRes(R.string.choice_ok)
            .setNegativeRes(R.string.choice_cancel)
            .setPositiveListener {
                finish()
            }
            .build2()
    }

    private lateinit var binding: ActivityNQrCodeScanBinding

    /**
     * Lazy because it reads binding, so it must not be touched before getContentView has inflated
     * the layout.
     */
    private val captureHelper by lazy {
        CaptureHelper(this, binding.surfaceView, binding.viewfinderView).apply {
            setOnCaptureCallback(this@NQrCodeScanActivity)
        }
    }
    /**
     * Lets the error dialog's dismiss listener know that the dismissal came from onPause, so the
     * camera is not restarted in the background.
     */
    var paused = false
    private fun onBackClicked(view: View) {
        finish()
    }
    /**
     * Mirrors the torch state shown in the UI; it changes only through setLightState.
     */
    private var lightOn: Boolean = false

    /**
     * Reports false when no camera is open, so the UI starts in the off state in that case.
     */
    private fun isFlashOn(): Boolean {
        val camera = captureHelper.cameraManager?.openCamera?.camera ?: return false
        return camera.parameters.flashMode == Camera.Parameters.FLASH_MODE_TORCH
    }

    /**
     * The UI state changes only after the camera accepts the new parameters; if the camera rejects
     * them, the failure is swallowed and the label keeps its old state.
     */
    private fun turnFlashOff() {
        val cam = captureHelper.cameraManager?.openCamera?.camera ?: return
        val p = cam.parameters ?: return
        p.flashMode = Camera.Parameters.FLASH_MODE_OFF
        try {
            cam.parameters = p
            setLightState(false)
        } catch (_: Throwable) {
        }
    }

    /**
     * Same pattern as turnFlashOff, but with torch mode; a thrown error leaves lightOn false.
     */
    private fun turnFlashOn() {
        val cam = captureHelper.cameraManager?.openCamera?.camera ?: return
        val p = cam.parameters ?: return
        p.flashMode = Camera.Parameters.FLASH_MODE_TORCH
        try {
            cam.parameters = p
            setLightState(true)
        } catch (_: Throwable) {
        }
    }

    /**
     * Packs a ScanAction into the result intent under SCAN_ACTION_EXTRA; callers read it back with
     * getScanAction.
     */
    private fun setScanActionResult(action: ScanAction) {
        setResult(RESULT_TYPE_FRIEND,
            Intent().apply {
                putExtra(SCAN_ACTION_EXTRA, action)
            })
    }

    /**
     * Held so that a new fade can cancel a running one and onNormalDestroy can stop it.
     */
    private var lightAnimator: Animator? = null
    /**
     * Set when the content is initialised; album picks are ignored until one second has passed
     * since then.
     */
    private var lastScanTime = 0L

    /**
     * Only the on state triggers the fade-in; turning the torch off just swaps the text and icon.
     */
    private fun setLightState(on: Boolean) {
        lightOn = on
        if (on) {
            binding.tvLight.setText(R.string.tap_to_light_off)
            binding.ivLight.setImageResource(R.drawable.ic_scan_lighting)
            fadeInLight()
        } else {
            binding.tvLight.setText(R.string.tap_to_light_on)
            binding.ivLight.setImageResource(R.drawable.ic_scan_light)
        }
    }

    /**
     * Resolves a device code scanned in pet mode. The user's own pet is offered for deactivation;
     * an unknown code is checked with the server and then bound or rejected. Each dialog step
     * suspends the coroutine until the dialog reports back, and each branch either finishes with a
     * ScanAction result or resumes capture.
     */
    private fun showDeviceCodeInProfileDialog(code8: String) {
        lifecycleScope.launch {
            fun bindAction() {
                // If some pet has no tracker yet, the caller is asked to pick one to bind;
                // otherwise it must register a new pet and bind to it.
                val action = if (user.pets.any { pet -> !pet.hasTracker() }) {
                    ScanAction.ToSelectBind(code8)
                } else {
                    ScanAction.ToRegisterAndBind(code8)
                }
                setScanActionResult(action)
                finish()
            }
            // Scanning stops first so that repeated frames cannot start a second copy of this flow
            // while dialogs or requests are pending.
            captureHelper.onPause()
            val pet = user.findPetRecordByIdentity(
                code8
            )
            // No local pet carries this code, so its status has to come from the server.
            if (pet == null) {
                if(user.pets.filter {
                        it.hasTracker()
                    }.size >= ConstValue.requestTimeout
                ) {
                    // The coroutine waits here until the limit dialog is dismissed, and only then
                    // does scanning resume.
                    suspendCancellableCoroutine<Unit> { cont ->
                        val wrapper = ContinuationWrapper(cont)
                        AppInfoDialogFragment.Builder()
                            .setContentRes(R.string.qrcode_scan_my_pet_out_size)
                            .setPositiveRes(R.string.choice_ok)
                            .setTouchOutside(true)
                            .setDismissListener {
                                wrapper.resume(Unit)
                            }.build2()
                            .show2(supportFragmentManager)
                    }
                    captureHelper.onResume()
                    return@launch
                }
                // The loading dialog covers the tracker-type lookup and is hidden on the error and
                // content paths before any other dialog is shown.
                loadingDialogHolder.showLoadingDialog()
                val request = app.trackDataRepository.getTrackerType(
                        user,
                        code8
                    ).toSuspendRequest()
                if (request is HttpResponse.Error) {
                    loadingDialogHolder.hideLoadingDialog()
                    // A JsonResponse.Error with code 115 is shown as the standard parse error; any
                    // other failure shows the server's message.
                    if ((request.error as? JsonResponse.Error)?.code == 115) {
                        showErrorRes(R.string.error_parse_qr_code)
                    } else {
                        showErrorText(request.error.getErrorMessage())
                    }
                    captureHelper.onResume()
                    return@launch
                } else if (request !is HttpResponse.Content) {
                    return@launch
                }
                loadingDialogHolder.hideLoadingDialog()
                val model = request.value.model
                // Models that DeviceModel does not recognise show the unsupported-model dialog,
                // and scanning resumes only after it is dismissed.
                if (!DeviceModel.isKnownModel(model)) {
                    UpdateForUnSupportModelDialogHolder.createUnsupportedModelDialogForActivity(
                        this@NQrCodeScanActivity
                    )
                        .withDismissListener {
                            captureHelper.onResume()
                        }
                    return@launch
                }
                // A bindable tracker goes straight to the binding action; otherwise the owner is
                // looked up to decide between rejecting and binding.
                val isBindable = request.value.isBindable
                if (isBindable) {
                    bindAction()
                } else {
                    // Unlike the first lookup, this request runs without showing a loading dialog.
                    val bindRequest = app.trackDataRepository.getTrackerOwner( user, code8 ).toSuspendRequest()
                    loadingDialogHolder.hideLoadingDialog()
                    // A successful owner lookup means someone else holds the tracker: the user is
                    // told, and scanning resumes after the dialog closes.
                    if (bindRequest is HttpResponse.Content) {
                        suspendCancellableCoroutine<Boolean> { cont ->
                            val wrapper = ContinuationWrapper(cont)
                            AppInfoDialogFragment.Builder()
                                .setContentRes(R.string.scan_activated_code_of_other)
                                .setTouchOutside(true)
                                .setPositiveRes(R.string.choice_ok)
                                .setDismissListener {
                                    wrapper.resume(false)
                                }.build2()
                                .show2(supportFragmentManager)
                        }
                        captureHelper.onResume()
                    } else if (bindRequest is HttpResponse.Error) {
                        if ((bindRequest.error as? JsonResponse.Error)?.code == 115) {
                            bindAction()
                        } else {
                            showErrorText(bindRequest.error.getErrorMessage())
                            captureHelper.onResume()
                        }
                    }
                }
            } else {
                // The code matches one of the user's pets. The positive button yields true and a
                // plain dismissal yields false, and the pet name is filled into the message text.
                val unbind = suspendCancellableCoroutine<Boolean> { cont ->
                    val wrapper = ContinuationWrapper(cont)
                    AppInfoDialogFragment.Builder()
                        .setPositiveRes(R.string.Deactivate)
                        .setNegativeRes(R.string.choice_cancel)
                        .setContent(
                            getString2(R.string.scan_activated_code_of_me).format(pet.name)
                        )
                        .setPositiveListener {
                            wrapper.resume(true)
                        }.setDismissListener {
                            wrapper.resume(false)
                        }
                        .build2()
                        .show2(supportFragmentManager)
                }
                // Confirming returns ToUnbind with the pet's pid and closes the screen; cancelling
                // resumes scanning.
                if (unbind) {
                    setScanActionResult(ScanAction.ToUnbind(pet.pid))
                    finish()
                } else {
                    captureHelper.onResume()
                }
            }
        }
    }

    /**
     * The isAdded check keeps a burst of bad frames from stacking dialogs. Capture pauses while
     * the dialog is visible, and the listener resumes it on dismissal unless the activity is
     * paused.
     */
    private fun showErrorDialog() {
        if (!errorDialog.isAdded) {
            errorDialog.show(supportFragmentManager)
            errorDialog.withDismissListener {
                if (!paused) {
                    captureHelper.onResume()
                }
            }
            captureHelper.onPause()
        }
    }

    companion object {
        const val RESULT_TYPE = "ResultType"
        const val RESULT_TYPE_DEVICE = 0
        const val RESULT_TYPE_PET = 1
        const val RESULT_TYPE_FRIEND = 2

        const val RESULT_STRING = "ResultString"
        const val TYPE_EXTRA = "Type"
        const val SCAN_ACTION_EXTRA = "ScanAction"
        const val TYPE_DEVICE = 0
        const val TYPE_PET = 1
        const val TYPE_FRIEND = 2
        const val SELECTED_PET_EXTRA = "SelectedPet"

        /**
         * Builds the launch intent; the type should be TYPE_DEVICE, TYPE_PET or TYPE_FRIEND.
         */
        @JvmStatic
        fun createIntent(context: Context, type: Int): Intent {
            val intent = Intent(context, NQrCodeScanActivity::class.java)
            intent.putExtra(TYPE_EXTRA, type)
            return intent
        }

        /**
         * Returns null when the result has no data or no ScanAction was stored.
         */
        @JvmStatic
        fun getScanAction(data: Intent?): ScanAction? {
            return data?.getParcelableExtra<ScanAction>(SCAN_ACTION_EXTRA)
        }
    }

    /**
     * Assigns binding, which captureHelper and all view access depend on.
     */
    override fun getContentView(): View {
        binding = ActivityNQrCodeScanBinding
            .inflate(
                layoutInflater
            )
        return binding.root
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    /**
     * Runs the setup steps in order: layout tweaks, sound preload, torch button, then the capture
     * helper configuration and the scan-box animation.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        applyNavigationBarColor(Color.BLACK)
        setLightNavigationBar(false)
        initTitle()
        lastScanTime = System.currentTimeMillis()
        // Reduces the bottom view's height by the status-bar height; for example, a 200 px view
        // with a 60 px bar becomes 140 px.
        val height = BarUtils.getStatusBarHeight(this)
        (binding.vBottom.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.height -= height
        }
        qrCodeSoundHolder.preload()
        // Devices without a flash get an invisible torch button that still takes up its layout
        // space.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.llLight.setOnMultiClickListener{
                if (lightOn) {
                    turnFlashOff()
                } else {
                    turnFlashOn()
                }
            }
            binding.llLight.visibility = View.VISIBLE
            fadeInLight()  // 进入页面时淡入手电筒按钮
        } else {
            binding.llLight.visibility = View.INVISIBLE
        }

        // Syncs the torch label with the camera's actual state.
        setLightState(isFlashOn())
        // Continuous scanning keeps frames arriving after a result, which is why the result
        // handlers pause capture or finish.
        captureHelper.onCreate()
        captureHelper
            .playBeep(false)
            .vibrate(true)
            .continuousScan(true)
            .fullScreenScan(true)
            .supportZoom(true)
        binding.vScanBoxHolder.startScan()
    }

    /**
     * Sets up the toolbar back action, the album button and a tip text that depends on the mode.
     */
    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            onBackClicked(it)
        }
        pickPhotoView.attachActivity(this)
        binding.includeSave.tvSave.setText(R.string.title_albums)
        binding.includeSave.tvSave.setOnMultiClickListener{
            // Taps within the first second after setup are ignored; for example, a tap at 800 ms
            // does nothing, while one at 1200 ms opens the picker.
            if (System.currentTimeMillis() - lastScanTime > 1000L) {
                runActionOnce {
                    submitEventRecordByName("clk_scan_from_album")
                    pickPhotoView.pickPhoto()
                }
            }
        }
        when (scanType) {
            TYPE_DEVICE -> {
                binding.tvTip.setText(R.string.qr_code_tip)
            }
            TYPE_FRIEND -> {
                binding.tvTip.setText(R.string.scan_friend_qr_code)
            }
            else -> {
                binding.tvTip.setText(R.string.pet_share_scan_qr_code_tip)
            }
        }
    }

    private fun applyLightAlpha(animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        binding.llLight.setAlpha(alpha)
    }

    /**
     * Fades the torch button from its current alpha up to 1.
     */
    private fun fadeInLight() {
        binding.llLight.visibility = View.VISIBLE
        lightAnimator?.cancel()
        // The duration scales with the remaining distance: from alpha 0.4 with the 300 ms default
        // it runs 300 × 0.6 = 180 ms, and from alpha 1 it runs 0 ms.
        lightAnimator = ValueAnimator.ofFloat(binding.llLight.alpha, 1f)
            .also { anim ->
                anim.setDuration((anim.duration * (1 - binding.llLight.alpha)).toLong())
                anim.interpolator = LinearInterpolator()
                anim.addUpdateListener { applyLightAlpha(it) }
            }
        lightAnimator?.start()
    }

    /**
     * Shared endpoint for camera and album results; the scan sound plays first, even for invalid
     * input.
     */
    private fun handleScanResult(result: String?) {
        qrCodeSoundHolder.playSound()
        // 优先解析手表登录二维码
        if (scanType == TYPE_PET) {
            // In pet mode a watch-login QR with a non-empty first part opens WatchLoginActivity
            // and closes the scanner before any other check runs.
            val watchLogin = QrCodeConst.parseWatchLoginQr(result)
            if (watchLogin != null) {
                val first = watchLogin.first
                val second = watchLogin.second
                if (!first.isNullOrEmpty()) {
                    startActivity(WatchLoginActivity.createIntent(this, first, second))
                    finish()
                    return
                }
            }
        }
        // 非网址内容剥离后若为设备码，则改用剥离后的内容
        val normalized = result
        // Any exception during normalisation falls back to the raw result.
        runCatching {
            if (!normalized.isNullOrEmpty() && !Patterns.WEB_URL.matcher(normalized).matches()) {
                val stripped = QrCodeConst.stripNonAlphanumeric(normalized)
                if (QrCodeConst.isEightCharCode(stripped)) stripped else normalized
            } else {
                normalized
            }
        }.getOrElse {
            normalized
        }.also {     if (isValidScan(it)) {
            // A valid scan is returned with RESULT_OK; the type extra is RESULT_TYPE_PET for every
            // scan mode.
            setResult(Activity.RESULT_OK,
                Intent().apply {
                    putExtra(RESULT_TYPE, RESULT_TYPE_PET)
                    putExtra(RESULT_STRING, it)
                })
            finish()
        } else if( scanType == TYPE_PET
            && QrCodeConst.isEightCharCode(
                it
            )
            && it != null
        ) {
            // An invalid result that is still an eight-character code in pet mode goes on to the
            // device-code flow instead of the error dialog.
            showDeviceCodeInProfileDialog(it)
        } else {
            showErrorDialog()
        }}

    }
    // ──── 从相册选二维码 ────

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseResultUri yields null for results that are not the photo pick, and such results are
        // ignored.
        super.onActivityResult(requestCode, resultCode, data)
        val imageUri = pickPhotoView.parseResultUri(requestCode, resultCode, data)
        if (imageUri != null) {
            try {
                val bitmap = FileToBitmap.loadScaledBitmap(this, imageUri)
                // A null bitmap passes null to handleScanResult, which then runs its usual checks
                // on it; decode or load exceptions are swallowed so the user can pick again.
                val scanResult = bitmap?.let { QRCodeDecoder.syncDecodeQRCode(it) }
                handleScanResult(scanResult)
            } catch (_: Exception) {
                // 解析失败：忽略，用户可重新选择
            }
        }
    }

    /**
     * Open so that subclasses can change what counts as a valid scan. Device mode needs an
     * eight-character code, friend mode accepts friend or foreign-business QRs for this user, and
     * pet mode accepts those plus token, map-URL and watch-login QRs.
     */
    open fun isValidScan(result: String?): Boolean {
        return when (scanType) {
            TYPE_DEVICE -> QrCodeConst.isEightCharCode(result)
            TYPE_PET -> QrCodeConst.hasToken(result)
                    || QrCodeConst.isMapUrl(result)
                    || QrCodeConst.isWatchLoginQr(result)
                    || QrCodeConst.isAddFriendQr(result)
                    || QrCodeConst.isForeignBusinessQr(user.id, result)
            TYPE_FRIEND -> QrCodeConst.isAddFriendQr(result)
                    || QrCodeConst.isForeignBusinessQr(user.id, result)
            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        // Set before the dialogs are dismissed below, so the error dialog's dismiss listener sees
        // it and does not restart the camera.
        paused = true
        captureHelper.onPause()
        // Dialogs are dismissed allowing state loss because the activity may already be saving its
        // state.
        if (errorDialog.isAdded) {
            errorDialog.dismissAllowingStateLoss()
        }
        if (deviceCodeDialog.isAdded) {
            deviceCodeDialog.dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        captureHelper.onResume()
        // Cleared only after capture restarts.
        paused = false
    }

    /**
     * Touches go to the capture helper, which has zoom enabled; its exceptions are swallowed so
     * that normal touch handling still runs.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            captureHelper.onTouchEvent(event)
        } catch (_: Exception) {
            // 忽略扫码组件处理触摸时的异常
        }
        return super.onTouchEvent(event)
    }

    override fun onNormalDestroy() {
        // 销毁前关闭手电筒
        turnFlashOff()
        // The torch is turned off above while the camera is still open, because turnFlashOff needs
        // the open camera and captureHelper.onDestroy comes later.
        binding.vScanBoxHolder.stopScan()
        lightAnimator?.cancel()
        captureHelper.onDestroy()
        pickPhotoView.detach()
        super.onNormalDestroy()
    }

    /**
     * Each decoded frame goes to handleScanResult, and false is returned to the helper.
     */
    override fun onResultCallback(result: String?): Boolean {
        handleScanResult(result)
        return false
    }

}
