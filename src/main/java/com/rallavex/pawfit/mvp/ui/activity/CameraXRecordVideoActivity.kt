/*
 * Records short video clips with CameraX, lets the user preview the result, and returns the
 * accepted file to the caller. initContent binds the camera through bindCamera, and a tap on the
 * progress ring toggles between startRecording and stopRecording. The Recorder reports events to
 * onRecordEvent on the main thread. A Start event launches the progress coroutine. A Finalize
 * event either opens SingleMediaViewActivity or deletes the file, and onActivityResult then
 * returns or discards that file. isOperationPending blocks taps while a camera bind or a recording
 * start or stop is in flight; the event callbacks, the bind listener and onStart clear it.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.ActivityCameraxRecordVideoBinding
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CameraXRecordVideoActivity : BaseViewBindingActivity<ActivityCameraxRecordVideoBinding>() {

    companion object {
        /**
         * Matches the preview screen's reply in onActivityResult.
         */
        const val REQUEST_CODE_VIEW_MEDIA = 1110
        /**
         * Extra key under which the accepted File goes back to the caller; getResultFile reads it.
         */
        const val RESULT_KEY = "Result"
        /**
         * Bundle key that keeps recordFile across activity recreation.
         */
        const val RECORD_FILE_KEY = "RecordFile"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, CameraXRecordVideoActivity::class.java)
        }

        @JvmStatic
        fun getResultFile(intent: Intent?): File? {
            // Yields null when the intent is null or the extra is missing or not a File.
            val file = intent?.getSerializableExtra(RESULT_KEY)
            return if (file is File) file else null
        }
    }

    /**
     * Chooses the default lens in bindCamera; the switch button toggles it before rebinding.
     */
    private var useFrontCamera = false
    /**
     * Stays null until the provider listener builds it, and is reset to null if binding fails, so
     * startRecording returns early.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recordFile: File? = null
    private var progressJob: Job? = null
    private var pendingJob: Job? = null
    /**
     * Closed and cleared when the Finalize event arrives, or cleared as soon as stop is requested.
     */
    private var activeRecording: Recording? = null
    /**
     * Set true right after start() is called, before the Start event; only cancelJobs(true) clears
     * it.
     */
    private var isRecording = false
    private var recordStartTime = 0L
    private var isOperationPending = false
    /**
     * Used both as the Recorder's duration limit and as the denominator of the progress ring, so
     * the ring fills exactly when recording auto-stops.
     */
    private val maxRecordDurationMillis = 15_000L

    /**
     * With resetState false only the coroutines stop, which leaves the ring visible; the success
     * path uses this while the preview is shown.
     */
    private fun cancelJobs(resetState: Boolean) {
        progressJob?.cancel()
        progressJob = null
        pendingJob?.cancel()
        pendingJob = null
        if (resetState) {
            isRecording = false
            recordStartTime = 0L
            binding.vCircleProgress.animateOut()
        }
    }

    private fun createRecordFile(): Pair<Uri, File> {
        // Only the File half of the pair is used; the name is the current epoch milliseconds plus
        // ".mp4".
        return StoreConstant.mediaPictureUri("${System.currentTimeMillis()}.mp4")
    }

    private fun deleteRecordFile() {
        // Deletion errors are logged and swallowed; the field is cleared either way.
        try {
            if (recordFile?.exists() == true) {
                recordFile?.delete()
            }
        } catch (e: Throwable) {
            AppLog.errorTagged(currentActivityName, AppLog.getStackTrace(e))
        }
        recordFile = null
    }

    private fun onRecordingStarted() {
        binding.vCircleProgress.animateIn()
        recordStartTime = System.currentTimeMillis()
        // Cancels any leftover loop so two coroutines never write the ring at once.
        progressJob?.cancel()
        progressJob = null
        pendingJob?.cancel()
        pendingJob = null
        progressJob = lifecycleScope.launch {
            while (isActive) {
                val recordTime = System.currentTimeMillis() - recordStartTime
                // Example: 6000 ms elapsed gives 6000/15000 = 0.4. Past 15 s the value clamps to
                // 1, and a clock that goes backwards clamps to 0.
                val progress =
                    min(max(0f, (recordTime * 1f) / maxRecordDurationMillis), 1f)
                binding.vCircleProgress.progress = progress
                // Updates about ten times a second until cancelJobs or the lifecycle cancels the
                // loop.
                delay(100)
            }
        }
        binding.vCircleProgress.progress = 0f
    }

    private fun onRecordFinalized(success: Boolean) {
        if (success) {
            cancelJobs(false)
            this.recordFile?.let { file -> StoreConstant.scanMediaFile(file) }
            // Relies on startRecording having set recordFile; the events are posted to the main
            // thread, so they cannot arrive before it returns.
            startActivityForResult(
                SingleMediaViewActivity.buildIntent(
                    this,
                    this.recordFile!!.absolutePath,
                    true
                ), REQUEST_CODE_VIEW_MEDIA
            )
        } else {
            cancelJobs(true)
            deleteRecordFile()
        }
    }

    private fun onRecordEvent(event: VideoRecordEvent) {
        when (event) {
            is VideoRecordEvent.Start -> {
                onRecordingStarted()
                isOperationPending = false
            }

            is VideoRecordEvent.Finalize -> {
                // Both branches clear the gate first, so taps are accepted again whatever the
                // outcome.
                isOperationPending = false
                // Error codes 9 and 2 still count as a finished recording
                if (event.hasError() &&
                    event.error != 9 &&
                    event.error != 2
                ) {
                    onRecordFinalized(false)
                    activeRecording?.close()
                    activeRecording = null
                    event.error
                } else {
                    onRecordFinalized(true)
                    activeRecording?.close()
                    activeRecording = null
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startRecording() {
        // Set before any check so that double taps are blocked; each early exit clears it again.
        isOperationPending = true
        val videoCapture = this.videoCapture ?: run {
            isOperationPending = false
            return
        }
        // If a recording still exists, this tap stops it instead. The gate stays set until the
        // Finalize event.
        activeRecording?.let {
            it.stop()
            activeRecording = null
            return
        }

        val recordFile = createRecordFile()
        val metadata = ImageCapture.Metadata().apply {
            setReversedHorizontal(useFrontCamera)
        }

        // The Recorder stops itself at 15 s or at 10 × 1024 × 1024 = 10,485,760 bytes, whichever
        // comes first, and still emits Finalize.
        val outputOptions = FileOutputOptions.Builder(recordFile.second)
            .setDurationLimitMillis(maxRecordDurationMillis)
            .setFileSizeLimit(10L * 1024 * 1024)
            .build()
        val recording = videoCapture.output.prepareRecording(this, outputOptions)
        // Without the microphone permission the clip is recorded silent rather than failing.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            recording.withAudioEnabled()
        }
        // Events go through the main executor, so onRecordEvent may touch views directly.
        this.activeRecording = recording.start(ContextCompat.getMainExecutor(this), ::onRecordEvent)
        this.recordFile = recordFile.second
        isRecording = true
    }

    /**
     * Asks for the stop and leaves the gate set until Finalize. With no recording the gate is
     * simply cleared.
     */
    private fun stopRecording() {
        isOperationPending = true
        val videoCapture = this.videoCapture
        if (videoCapture == null) {
            isOperationPending = false
        }
        activeRecording?.let { recording ->
            recording.stop(); activeRecording = null; return
        }
        isOperationPending = false
    }

    @SuppressLint("RestrictedApi")
    private fun bindCamera() {
        // The lens is read before the provider is ready, so a switch tap takes effect on this
        // bind.
        val cameraSelector = if (useFrontCamera) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }

        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener(
            {
                // The listener runs only once the future has completed, so get() does not block
                // here.
                val cameraProvider = providerFuture.get()
                val quality = Quality.LOWEST

                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                }

                val recorder = Recorder.Builder()
                    .setAspectRatio(1)
                    .setTargetVideoEncodingBitRate(2 * 1024 * 1024)
                    .setQualitySelector(QualitySelector.from(quality))
                    .build()

                val videoCapture = VideoCapture.Builder(recorder)
                    .setMirrorMode(2)
                    .build()
                // Assigned before binding; the catch below sets it back to null so that recording
                // can't start on an unbound use case.
                this.videoCapture = videoCapture

                try {
                    // Drops the previous lens's use cases; this is needed when the switch button
                    // rebinds.
                    cameraProvider.unbindAll()
                    cameraProvider.bindToLifecycle(
                        this,
                        cameraSelector,
                        preview,
                        videoCapture
                    )
                    // Ends the gate set by the switch tap.
                    isOperationPending = false
                } catch (exc: Exception) {
                    AppLog.errorTagged(currentActivityName, AppLog.getStackTrace(exc))
                    this.videoCapture = null
                    isOperationPending = false
                }
            },
            ContextCompat.getMainExecutor(this)
        )
    }

    private fun startCamera() {
        bindCamera()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.tbTitle.initToolbar()

        // Restores the file path so that onActivityResult can still return or delete it after the
        // activity is recreated.
        recordFile =
            savedInstanceState?.getSerializable(RECORD_FILE_KEY).let { if (it is File) it else null }

        binding.ivSwitchCamera.setOnMultiClickListener {
            // Ignored while a bind or recording operation is pending. Otherwise it resets the
            // recording state and rebinds with the other lens.
            if (isOperationPending) return@setOnMultiClickListener
            isOperationPending = true
            useFrontCamera = !useFrontCamera
            cancelJobs(true)
            startCamera()
        }

        binding.ivCloseCamera.setOnMultiClickListener {
            // Discards any recorded file and finishes without setting a result.
            deleteRecordFile()
            cancelJobs(true)
            finish()
        }

        startCamera()

        binding.vCircleProgress.setOnMultiClickListener {
            currentActivityName
            // Ignored while pending. Otherwise isRecording decides whether this tap stops or
            // starts.
            if (isOperationPending) return@setOnMultiClickListener
            if (isRecording) {
                stopRecording()
            } else {
                startRecording()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_VIEW_MEDIA) {
            // On acceptance the file goes back under RESULT_KEY. On any other result it is deleted
            // so that the user can record again.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(RESULT_KEY, recordFile)
                })
                finish()
            } else {
                recordFile?.let { file ->
                    if (file.exists()) {
                        file.delete()
                    }
                }
                recordFile = null
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current file so that the initContent restore can find it.
        outState.putSerializable(RECORD_FILE_KEY, recordFile)
    }

    override fun onStart() {
        super.onStart()
        // Clears any gate left set across a stop and resets the recording flags and the ring.
        isOperationPending = false
        cancelJobs(true)
    }

    override fun onStop() {
        // Stops the progress loop and hides the ring before the activity leaves the screen.
        cancelJobs(true)
        super.onStop()
    }
}
