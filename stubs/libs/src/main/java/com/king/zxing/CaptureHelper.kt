// Plain stand-in for zxing-lite 1.x's camera capture (not served; a camera device): opens no camera
// and so reports no result.
package com.king.zxing

import android.app.Activity
import android.view.MotionEvent
import android.view.SurfaceView
import com.king.zxing.camera.CameraManager

/**
 * Opens no camera, so the callback never fires and cameraManager stays null, whereas the library
 * decodes camera frames and reports what it finds.
 */
fun interface OnCaptureCallback {
    fun onResultCallback(result: String?): Boolean
}

class CaptureHelper(private val activity: Activity, private val surfaceView: SurfaceView, private val viewfinderView: ViewfinderView?) {
    private var callback: OnCaptureCallback? = null
    val cameraManager: CameraManager? = null

    fun setOnCaptureCallback(callback: OnCaptureCallback?): CaptureHelper = apply { this.callback = callback }
    fun onCreate() {}
    fun onResume() {}
    fun onPause() {}
    fun onDestroy() {
        callback = null
    }
    fun onTouchEvent(event: MotionEvent): Boolean = false
    fun playBeep(playBeep: Boolean): CaptureHelper = this
    fun vibrate(vibrate: Boolean): CaptureHelper = this
    fun continuousScan(continuousScan: Boolean): CaptureHelper = this
    fun fullScreenScan(fullScreenScan: Boolean): CaptureHelper = this
    fun supportZoom(supportZoom: Boolean): CaptureHelper = this
    fun supportAutoZoom(supportAutoZoom: Boolean): CaptureHelper = this
}
