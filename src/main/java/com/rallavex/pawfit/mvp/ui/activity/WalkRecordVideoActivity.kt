/*
 * Records a muted video clip of at most 15 seconds from the camera into a GL preview, hands the
 * file to a preview screen, and returns it to the caller if that screen reports OK. onResume
 * builds a CameraRecorder around a new SampleGLView, and onStop releases it and discards any clip
 * still being recorded. Tapping the progress ring toggles recording: starting arms a 100 ms
 * progress ticker and a stop timer, and finishing disposes both, stops the recorder and opens the
 * preview with REQUEST_CODE_RECORD. Switching the lens tears the recorder down and sets
 * restartPending, so the camera-thread-finish callback builds the next recorder.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.opengl.GLException
import android.os.Bundle
import android.view.View
import com.daasuu.camerarecorder.CameraRecordListener
import com.daasuu.camerarecorder.CameraRecorder
import com.daasuu.camerarecorder.CameraRecorderBuilder
import com.daasuu.camerarecorder.LensFacing
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.ActivityWalkRecordVideoBinding
import com.rallavex.pawfit.ext.screenHeight
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.mvp.ui.view.SampleGLView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.nio.IntBuffer
import java.util.concurrent.TimeUnit
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL10
import kotlin.math.max
import kotlin.math.min

class WalkRecordVideoActivity : BaseSimpleActivity() {

    companion object {
        const val KEY_RECORD_FILE = "RecordFile"
        const val KEY_RESULT = "Result"
        const val REQUEST_CODE_RECORD = 1110

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, WalkRecordVideoActivity::class.java)
        }

        @JvmStatic
        fun getResultFile(intent: Intent?): File? {
            // Reads the Intent this activity sends back with RESULT_OK, and yields null when the
            // extra is missing or is not a File.
            return intent?.getSerializableExtra(KEY_RESULT) as? File
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_walk_record_video

    private lateinit var binding: ActivityWalkRecordVideoBinding

    private var cameraRecorder: CameraRecorder? = null

    /**
     * Read on each setupRecorder call; switchCamera flips it before the rebuild happens.
     */
    private var lensFacing = LensFacing.BACK

    /**
     * The requested camera size is the screen size, read once on first use and kept for later
     * rebuilds.
     */
    private val cameraWidth: Int by lazy { screenWidth }
    private val cameraHeight: Int by lazy { screenHeight }

    private var glView: SampleGLView? = null
    /**
     * Encoded output size in pixels, a portrait 360x640, passed to videoSize.
     */
    private val VIDEO_WIDTH=360
    private val VIDEO_HEIGHT = 640

    /**
     * Serves both as the delay of the auto-stop timer and as the divisor of the ring's progress
     * fraction.
     */
    private val MAX_DURATION_MS = 15000L

    /**
     * 是否重启 recorder 以重启摄像头
     */
    private var restartPending = false

    /**
     * Set by beginRecording and kept in the saved instance state, so onActivityResult can still
     * return or delete the clip after the activity is recreated.
     */
    private var recordFile: File? = null

    /**
     * 是否正在录制
     */
    private var recording= false

    /**
     * 进度刷新器
     */
    private var progressTimer: Disposable? = null

    /**
     * 正常情况或异常情况的 录制停止计时器
     */
    private var stopTimer: Disposable? = null

    /**
     * 记录录制开始时间
     */
    private var recordStartTime = 0L


    override fun getContentView(): View {
        binding= ActivityWalkRecordVideoBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initContent(savedInstanceState: Bundle?) {
        recordFile = savedInstanceState?.getSerializable(KEY_RECORD_FILE) as? File

        binding.ivSwitchCamera.setOnMultiClickListener {
            switchCamera()
        }

        binding.ivCloseCamera.setOnMultiClickListener {
            finish()
        }

        // The ring is the record button: a tap while idle starts a clip, and a tap while recording
        // finishes it early.
        binding.vCircleProgress.setOnMultiClickListener {
            binding.vCircleProgress.progress = 0f
            if (!recording){
                // Without a recorder nothing starts: no ring animation, no timers.
                if (cameraRecorder == null) return@setOnMultiClickListener
                binding.vCircleProgress.animateIn()
                recordStartTime = System.currentTimeMillis()
                // Each tick sets progress to elapsed time over 15000 ms, clamped to [0, 1]; for
                // example, 7500 ms elapsed gives 0.5.
                progressTimer = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .observeOnMainThread()
                    .subscribe({
                        binding.vCircleProgress.progress = (
                            min(
                                max(
                                    0f,
                                    (System.currentTimeMillis() - recordStartTime) * 1f / MAX_DURATION_MS
                                ), 1f
                            )
                        )
                    },{

                    })

                // Ends the clip after 15 seconds if the user has not tapped again; an earlier tap
                // disposes this timer inside finishRecording.
                stopTimer = Observable.just(0)
                    .delay(MAX_DURATION_MS, TimeUnit.MILLISECONDS)
                    .observeOnMainThread()
                    .subscribe({
                        finishRecording()
                    },{

                    })
                binding.vCircleProgress.progress = 0f
                beginRecording()
            } else{
                finishRecording()
            }
        }

    }

    /**
     * Discard path, unlike finishRecording: it acts only while recording, deletes the partial file
     * and opens no preview.
     */
    private fun resetRecording() {
        if (recording) {
            progressTimer = progressTimer?.disposeQuietly()
            stopTimer = stopTimer?.disposeQuietly()
            recording = false
            cameraRecorder?.stop()
            recordFile?.let {
                if (it.exists()){
                    it.delete()
                }
            }
            recordFile = null
            recordStartTime = 0L
            binding.vCircleProgress.animateOut()
        }
    }

    /**
     * OK from the preview returns the clip as KEY_RESULT and closes; any other result deletes the
     * clip so a new one can be recorded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_RECORD) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, Intent().apply {
                    putExtra(KEY_RESULT, recordFile)
                })
                finish()
            } else {
                recordFile?.let {
                    if (it.exists()) {
                        it.delete()
                    }
                }
                recordFile = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The recorder is rebuilt on every resume because onStop releases it.
        runOnUiThread { setupRecorder() }
    }

    /**
     * Each call creates a new preview view and overwrites cameraRecorder, so the previous recorder
     * must already be released, as onStop and switchCamera do.
     */
    private fun setupRecorder() {
        val glView = createGLView()
        cameraRecorder = CameraRecorderBuilder(this, glView)
            .mute(true)
            .cameraRecordListener(object : CameraRecordListener {
                override fun onError(exception: Exception?) {
                }

                // Runs once the old camera thread ends; if a lens switch asked for it, a recorder
                // for the new lensFacing is built on the UI thread, and the flag is cleared either
                // way.
                override fun onCameraThreadFinish() {
                    if (restartPending) {
                        runOnUiThread { setupRecorder() }
                    }
                    restartPending= false
                }

                override fun onGetFlashSupport(flag: Boolean) {
                }

                override fun onRecordComplete() {
                }

                override fun onRecordStart() {
                }
            })
            .videoSize(VIDEO_WIDTH, VIDEO_HEIGHT)
            .cameraSize(cameraWidth, cameraHeight)
            .lensFacing(lensFacing)
            .build()
    }

    /**
     * Clears wrapView first, so only one preview surface is ever attached to it.
     */
    private fun createGLView(): SampleGLView {
        binding.wrapView.removeAllViews()
        glView = null
        val glView = SampleGLView(applicationContext)
        // The listener reads cameraRecorder at touch time, so it focuses the current recorder and
        // does nothing while none exists.
        glView.setTouchListener { event, width, height ->
            cameraRecorder?.changeManualFocusPoint(
                event.x,
                event.y,
                width,
                height
            )
        }
        binding.wrapView.addView(glView)
        this.glView = glView
        return glView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_RECORD_FILE, recordFile)
    }

    override fun onStop() {
        super.onStop()
        // Release runs first, so the stop inside resetRecording finds no recorder; reset still
        // disposes the timers and deletes a partial clip.
        releaseCamera()
        resetRecording()
    }

    override fun onNormalDestroy() {
        // Disposes both timers so neither callback fires on this activity after it is destroyed.
        stopTimer = stopTimer?.disposeQuietly()
        progressTimer = progressTimer?.disposeQuietly()
        super.onNormalDestroy()
    }

    /**
     * Pauses the GL view before stopping and releasing the recorder; afterwards cameraRecorder is
     * null, and ring taps are ignored until setupRecorder runs again.
     */
    private fun releaseCamera() {
        if (glView != null) {
            glView?.onPause()
        }
        cameraRecorder?.stop()
        cameraRecorder?.release()
        cameraRecorder = null
        glView?.let { binding.wrapView.removeView(it) }
        glView = null
    }

    /**
     * The output is named after the current time in milliseconds with an .mp4 suffix; recording is
     * set to true only after start returns.
     */
    private fun beginRecording() {
        val currentCameraRecorder = cameraRecorder ?: return
        val pair = createOutputFile()
        val outputFile = pair.second

        currentCameraRecorder.start(outputFile.path)
        recordFile = outputFile
        recording = true
    }

    /**
     * The auto-stop timer and a second tap both end here; the clip is passed to media scanning,
     * then opened in the preview by its absolute path.
     */
    private fun finishRecording() {
        progressTimer = progressTimer?.disposeQuietly()
        stopTimer = stopTimer?.disposeQuietly()
        recording = false
        cameraRecorder?.stop()
        recordStartTime = 0
        binding.vCircleProgress.animateOut()
        recordFile?.let {
            StoreConstant.scanMediaFile(it)}
        startActivityForResult(SingleMediaViewActivity.buildIntent(this, recordFile!!.absolutePath,true),
            REQUEST_CODE_RECORD)
    }

    /**
     * No recorder is built here; restartPending lets onCameraThreadFinish do that once the old
     * camera thread has finished.
     */
    private fun switchCamera() {
        releaseCamera()
        resetRecording()
        lensFacing = if (lensFacing == LensFacing.BACK)  LensFacing.FRONT else  LensFacing.BACK
        restartPending = true
    }

    private fun createOutputFile(): Pair<Uri, File> {
        val fileName = "${System.currentTimeMillis()}.mp4"
        // Only the File half of the returned pair is used by beginRecording.
        return StoreConstant.mediaPictureUri(fileName)
    }

    private fun readPixels(
        width: Int,
        height: Int,
        glCtx: GL10
    ): Bitmap? {
        // Two buffers of width*height ints; on a GLException the method yields null instead of a
        // bitmap.
        val pixelArr = IntArray(width * height)
        val flippedArr = IntArray(width * height)
        val bb = IntBuffer.wrap(pixelArr)
        bb.position(0)
        try {
            glCtx.glReadPixels(
                0, 0,
                width, height,
                GL10.GL_RGBA,
                GL10.GL_UNSIGNED_BYTE, bb
            )
            var pix: Int
            // Flip vertically and swap the red and blue channels
            for (y in 0 until height) {
                val line = y * width
                // Row y is written to row height-1-y; with height 640, row 0 becomes row 639.
                val otherLine = (height - y - 1) * width
                for (x in 0 until width) {
                    pix = pixelArr[line + x]
                    // The mask -0xff0100 equals 0xFF00FF00 and keeps those two bytes, while the
                    // low byte and bits 16-23 trade places; for example, 0x11223344 becomes
                    // 0x11443322.
                    flippedArr[otherLine + x] =
                        pix and -0xff0100 or (pix shl 16 and 0x00FF0000) or (pix shr 16 and 0x000000FF)
                }
            }
        } catch (e: GLException) {
            return null
        }
        return Bitmap.createBitmap(
            flippedArr,
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
    }

    private fun captureFrame(listener: (Bitmap) -> Unit) {
        // queueEvent runs the read on the GL thread, where the view's EGL context is current;
        // nothing happens while glView is null.
        glView?.queueEvent {
            val egl10 = EGLContext.getEGL() as javax.microedition.khronos.egl.EGL10
            val gl: GL10 = egl10.eglGetCurrentContext().gl as GL10
            val bmp = readPixels(glView!!.measuredWidth, glView!!.measuredHeight, gl)
            // The bitmap is handed to the listener on the UI thread, and the listener is skipped
            // if the pixel read failed.
            runOnUiThread { bmp?.let { listener(it) } }
        }
    }


}
