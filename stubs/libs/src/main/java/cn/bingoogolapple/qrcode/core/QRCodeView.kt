// Plain stand-in for BGAQRCode's camera scanner (not served; a camera device): the view and what it reports.
package cn.bingoogolapple.qrcode.core

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class QRCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface Delegate {
        fun onScanQRCodeSuccess(result: String?)
        fun onCameraAmbientBrightnessChanged(isDark: Boolean)
        fun onScanQRCodeOpenCameraError()
    }

    private var scanDelegate: Delegate? = null

    fun setDelegate(delegate: Delegate?) {
        scanDelegate = delegate
    }

    fun startCamera() {}
    fun stopCamera() {}
    fun startSpot() {}
    fun stopSpot() {}
    fun startSpotAndShowRect() {}
    fun openFlashlight() {}
    fun closeFlashlight() {}
    fun onDestroy() {
        scanDelegate = null
    }
}
