/*
 * Scans a QR code with the camera, or decodes one from a photo picked from the album, and returns
 * its text to the caller as an activity result if it passes a check chosen by the launch type.
 * Both paths end in onScanQRCodeSuccess, which plays a sound, then either finishes with the result
 * or shows an error dialog that pauses spotting until the dialog is dismissed. The flashlight
 * control shares isLightOn and isAmbientDark with the camera's brightness callback. It fades in
 * while the light is on or the scene is dark, and fades out otherwise. onStart and onStop reset
 * that state around starting and stopping the camera.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.QrCodeConst
import com.rallavex.pawfit.common.util.BarUtils
import com.rallavex.pawfit.databinding.ActivityQrCodeScanBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.mvp.ui.dialog.ShowErrorDialogFragment
import com.rallavex.pawfit.mvp.ui.holder.QrCodeSoundHolder
import com.rallavex.pawfit.mvp.ui.view.PickPhotoView
import com.rallavex.pawfit.point.submitEventRecordByName

import java.io.File

/**
 * 二维码扫描
 */
@Deprecated("")
open class QrCodeScanActivity : BaseSimpleActivity(), QRCodeView.Delegate {

    /**
     * 相册
     */
    private val pickPhotoView by lazy {
        PickPhotoView()
    }

    /**
     * 扫描成功时提示音
     */
    private val soundHolder by lazy {
        QrCodeSoundHolder(this)
    }

    /**
     * 扫码类型
     */
    private val scanType by lazy {
        // Defaults to -1 when the extra is missing. isValidResult then rejects every scan, and the
        // tip falls to the share-code text.
        intent.getIntExtra(EXTRA_TYPE, -1)
    }

    /**
     * 扫码错误的弹框
     */
    private val errorDialog by lazy {
        // Built once and reused. showErrorDialog checks isAdded, so a second invalid scan while
        // the dialog is up does not show it again.
        ShowErrorDialogFragment.Builder()
            .setContentRes(R.string.error_parse_qr_code)
            .build()
    }

    /**
     * 是否亮着灯
     */
    private var isLightOn = false

    /**
     * Assigned in getContentView. Every light and animation method reads it, so they can only run
     * after that call.
     */
    private lateinit var binding: ActivityQrCodeScanBinding

    /**
     * 环境光是否过暗
     */
    private var isAmbientDark = false

    /**
     * 灯渐变动画
     */
    private var lightAnimator: Animator? = null

    /**
     * 界面打开时间
     */
    private var startTime = 0L

    private val layoutId = R.layout.activity_qr_code_scan

    /**
     * 灯渐隐动画
     */
    private fun fadeOutLight() {
        lightAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(binding.llLight.alpha, 0f)
        // Scales the default duration by the distance left to travel, so the fade speed stays
        // constant. From alpha 0.5, the 300 ms default becomes 150 ms.
        animator.duration = (animator.duration * binding.llLight.alpha).toLong()
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            binding.llLight.alpha = it.animatedValue as Float
        }
        animator.addEndListener {
            binding.llLight.visibility = View.GONE
        }
        animator.start()
        lightAnimator = animator
    }

    /**
     * 初始标题栏
     */
    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setCloseIconWhite()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
        pickPhotoView.attachActivity(this)
        binding.includeSave.tvSave.setText(R.string.title_albums)
        binding.includeSave.tvSave.setOnMultiClickListener {
            // Taps in the first second after initContent sets startTime are ignored.
            if (System.currentTimeMillis() - startTime > 1000) {
                submitEventRecordByName("clk_scan_from_album")
                pickPhotoView.pickPhoto()
            }
        }

        // Any type other than TYPE_QR_CODE gets the share-code tip, including the -1 default.
        if (scanType == TYPE_QR_CODE) {
            binding.tvTip.setText(R.string.qr_code_tip)
        } else {
            binding.tvTip.setText(R.string.pet_share_scan_qr_code_tip)
        }

    }


    /**
     * 设置灯状态
     */
    private fun setLight(light: Boolean) {
        // Only updates the control. Switching the actual flashlight is the caller's job, as the
        // llLight click handler does.
        isLightOn = light
        if (light) {
            binding.tvLight.setText(R.string.tap_to_light_off)
            binding.ivLight.setImageResource(R.drawable.ic_scan_lighting)
            fadeInLight()
        } else {
            binding.tvLight.setText(R.string.tap_to_light_on)
            // With the light off in a dark scene, the control stays visible with the "light" icon,
            // so the user can turn the light on.
            if (isAmbientDark) {
                binding.ivLight.setImageResource(R.drawable.ic_scan_light)
                fadeInLight()
            } else {
                fadeOutLight()
            }
        }
    }

    /**
     * 展示扫描失败弹框
     */
    private fun showErrorDialog() {
        // The dismiss listener is set only when the dialog is first shown. stopSpot still runs
        // every time, so spotting stays paused until the dismiss restarts it.
        if (!errorDialog.isAdded) {
            errorDialog.show(supportFragmentManager)
            errorDialog.withDismissListener {
                binding.zxingview.startSpot()
            }
        }
        binding.zxingview.stopSpot()
    }

    /**
     * 灯渐显动画
     */
    private fun fadeInLight() {
        // Cancelling first stops a running fade from writing alpha against this one, and lets a
        // fade-out's end listener hide the control before it is shown again, not after.
        lightAnimator?.cancel()
        binding.llLight.visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(binding.llLight.alpha, 1f)
        // Same constant-speed scaling as the fade-out. From alpha 0.25 the duration is 75% of the
        // default.
        animator.duration = (animator.duration * (1 - binding.llLight.alpha)).toLong()
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            binding.llLight.alpha = it.animatedValue as Float
        }
        animator.start()
        lightAnimator = animator
    }

    override fun getContentView(): View {
        binding = ActivityQrCodeScanBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId() = layoutId

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        isAmbientDark = isDark
        // While the flashlight is on, brightness changes leave the control alone. isAmbientDark is
        // still recorded, so a later setLight(false) picks the right fade.
        if (!isLightOn) {
            if (isDark) {
                binding.ivLight.setImageResource(R.drawable.ic_scan_light)
                fadeInLight()
            } else {
                fadeOutLight()
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initTitle()
        val layoutParams =
            binding.vBottom.layoutParams as ViewGroup.MarginLayoutParams
        // Shortens the bottom spacer by the status bar height.
        layoutParams.height -= BarUtils.getStatusBarHeight(this)
        soundHolder.preload()
        binding.zxingview.setDelegate(this)
        // Toggles the hardware flashlight first, then mirrors the new state in the control through
        // setLight.
        binding.llLight.setOnMultiClickListener {
            if (isLightOn) {
                binding.zxingview.closeFlashlight()
                setLight(false)
            } else {
                binding.zxingview.openFlashlight()
                setLight(true)
            }
        }
        startTime = System.currentTimeMillis()
    }

    override fun onScanQRCodeOpenCameraError() {
        finish()
    }

    /**
     * The sound plays before validation, so invalid codes also beep.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        soundHolder.playSound()
        if (isValidResult(result)) {
            val intent = Intent()
            intent.putExtra(EXTRA_RESULT_TYPE, RESULT_TYPE_SCANNED)
            intent.putExtra(EXTRA_RESULT_STRING, result)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            showErrorDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early when parseResultUri yields null for this result.
        val uri = pickPhotoView.parseResultUri(requestCode, resultCode, data) ?: return
        // 解析失败时忽略
        try {
            // The decoded text takes the same sound, validation and dialog path as a camera scan.
            val result = QRCodeDecoder.syncDecodeQRCode(File(uri.path).path)
            onScanQRCodeSuccess(result)
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        // Assumes the scene is bright, so setLight(false) fades the control out. The control comes
        // back only once the camera reports darkness again.
        isAmbientDark = false
        setLight(false)
        binding.zxingview.startCamera()
        binding.zxingview.startSpotAndShowRect()
    }

    override fun onStop() {
        // The flashlight is closed and isLightOn cleared here, so after the next onStart the
        // toggle starts off, matching the hardware.
        binding.zxingview.stopCamera()
        binding.zxingview.closeFlashlight()
        isAmbientDark = false
        setLight(false)
        super.onStop()
    }

    override fun onNormalDestroy() {
        // Releases the activity attached in initTitle before the scanner view is destroyed.
        pickPhotoView.detach()
        binding.zxingview.onDestroy()
        super.onNormalDestroy()
    }


    /**
     * 扫描结果是否有效,包含分享码合法,第三方合法链接
     */
    open fun isValidResult(result: String?): Boolean {
        // TYPE_QR_CODE accepts only what QrCodeConst.isEightCharCode passes. The share type
        // accepts a token or a map URL. Any other type rejects every result.
        return when (scanType) {
            TYPE_QR_CODE -> QrCodeConst.isEightCharCode(result)
            TYPE_SHARE_QR_CODE -> QrCodeConst.hasToken(result) || QrCodeConst.isMapUrl(result)
            else -> false
        }
    }

    companion object {

        const val EXTRA_RESULT_STRING = "ResultString"
        const val EXTRA_RESULT_TYPE = "ResultType"

        /**
         * 未扫描任何一个码
         */
        const val RESULT_TYPE_NONE = 0

        /**
         * 成功扫描一个码，我们不确定这个码的意义，交给后续页面处理
         */
        const val RESULT_TYPE_SCANNED = 1

        const val EXTRA_TYPE = "Type"

        /**
         * 任意扫码，仅接受绑定码
         */
        const val TYPE_QR_CODE = 0

        /**
         * 扫描分享二维码
         */
        const val TYPE_SHARE_QR_CODE = 1

        @JvmStatic
        fun createIntent(context: Context, type: Int): Intent {
            // Only the scan type is passed in. The caller reads back EXTRA_RESULT_TYPE and
            // EXTRA_RESULT_STRING from the result intent.
            return Intent(context, QrCodeScanActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
            }
        }
    }

}
