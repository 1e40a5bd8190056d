// Plain stand-in for CameraRecorder (not served; a camera device): records nothing and tells its
// listener so.
package com.daasuu.camerarecorder

import android.app.Activity
import android.opengl.GLSurfaceView

enum class LensFacing { FRONT, BACK }

interface CameraRecordListener {
    fun onGetFlashSupport(flashSupport: Boolean)
    fun onRecordComplete()
    fun onRecordStart()
    fun onError(exception: Exception?)
    fun onCameraThreadFinish()
}

class CameraRecorder internal constructor(private val listener: CameraRecordListener?) {
    fun start(filePath: String) {
        listener?.onError(UnsupportedOperationException("no camera"))
    }

    fun stop() {}

    fun release() {
        listener?.onCameraThreadFinish()
    }

    fun changeManualFocusPoint(eventX: Float, eventY: Float, viewWidth: Int, viewHeight: Int) {}
}

class CameraRecorderBuilder(private val activity: Activity, private val glSurfaceView: GLSurfaceView) {
    private var listener: CameraRecordListener? = null
    fun cameraRecordListener(listener: CameraRecordListener) = apply { this.listener = listener }
    fun mute(mute: Boolean) = this
    fun videoSize(width: Int, height: Int) = this
    fun cameraSize(width: Int, height: Int) = this
    fun lensFacing(lensFacing: LensFacing) = this
    fun build(): CameraRecorder = CameraRecorder(listener).also { listener?.onGetFlashSupport(false) }
}
