/*
 * Sends a recorded wav clip to a tracker over Bluetooth while uploading the same wav to cloud
 * storage, then registers the clip with the server; it also deletes clips and downloads them back.
 * uploadPawfitAudio runs the storage job and the Bluetooth job concurrently. The Bluetooth job
 * converts the wav according to the tracker model, turns the result into a bin file, checks the
 * audio slot and streams the bytes, reporting progress through updateProgress. Results reach
 * observers through the NoLiveData fields and the inherited successLiveData and errorLiveData,
 * where the companion tags tell the operations apart.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.P3AudioConverter
import com.rallavex.pawfit.common.util.TransFileUtils
import com.rallavex.pawfit.common.util.WavToMp3Utils
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.cancelSafely
import com.rallavex.pawfit.ext.formatFileSize
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getTrackerModel
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.holder.IP3BleHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class P3PawfitVoiceViewModel(
    private val app: App,
    private val p3TrackerRepository: P3TrackerRepository,
    private val neoSafetyZoneDataRepository: NeoSafetyZoneDataRepository,
    private val transferUtility: TransferUtility
) : TagStatusNoLiveViewModel() {

    /**
     * Observers of the shared successLiveData and errorLiveData use these tags to tell upload
     * outcomes from delete outcomes.
     */
    companion object {
        const val TAG = "P3PawfitVoiceViewModel"
        const val UPLOAD_SUCCESS_TAG = "UploadPawFitAudioSuccess"
        const val UPLOAD_ERROR_TAG = "UploadPawFitAudioError"
        const val DELETE_SUCCESS_TAG = "SUCCESS_DELETE_PAWFIT_AUDIO"
        const val DELETE_ERROR_TAG = "ERROR_DELETE_PAWFIT_AUDIO"
    }

    /**
     * Resolved once, on first use, and then reused by every request this view model makes.
     */
    private val user by lazy { currentUser }

    val audioLive = NoLiveData<AudioData>()

    val finishLive = NoLiveData<Unit>()

    val progressLive = NoLiveData<Double>()

    /**
     * Starts false and is changed only by updateProgress.
     */
    val uploadingLive = NoLiveData(false)

    val bleSuccessLive = NoLiveData(false)

    private val p3BleManager by lazy { app.p3BleManager }

    /**
     * uploadingLive is written only when the flag actually changes, so observers don't get
     * repeated identical values. Progress is posted only while sending, so the final call with
     * false and 100.0 clears the flag without pushing a progress value. For example, a send
     * callback fraction of 0.42 arrives here as 42.0.
     */
    fun updateProgress(isSending: Boolean, progress: Double) {
        if (isSending != uploadingLive.value) {
            uploadingLive.value = isSending
        }
        if (isSending) {
            progressLive.setValue(progress)
        }
    }

    /** [uploadPawfitAudio] as the record screen calls it. */
    fun upload(tracker: TrackerRecord, audio: AudioData, wavFile: File) =
        uploadPawfitAudio(tracker, audio, wavFile)

    /**
     * The upload counts as failed only if the Bluetooth transfer fails. A failed storage upload
     * still goes on to the server request, with an empty path.
     */
    fun uploadPawfitAudio(
        tracker: TrackerRecord,
        audio: AudioData,
        wavFile: File
    ) {
        viewModelScope.launch {
            // The storage upload starts first and runs alongside the Bluetooth job. The Bluetooth
            // job is awaited at once because its result decides whether the storage job is kept.
            val transJob = async { awsTransBleJob(tracker, audio, wavFile) }
            val bleResponse = async { bleTransJob(wavFile, tracker, audio) }.await()
            AppLog.infoTagged(TAG, "bleJobResponse = $bleResponse")

            val bleError = if (bleResponse is HttpResponse.Error) bleResponse.error else null
            if (bleError != null) {
                // On a Bluetooth failure the pending storage upload is cancelled and
                // bleSuccessLive is never set to true.
                transJob.cancelSafely()
                errorLiveData.setValue(TagThrowable(UPLOAD_ERROR_TAG, bleError))
                return@launch
            }
            bleSuccessLive.setValue(true)

            // awsTransBleJob never returns an error. Its content is the storage key on success, or
            // an empty string when the storage upload failed.
            val transResponse = transJob.await()
            AppLog.infoTagged(TAG, "transJobResponse.value = ${transResponse.value}")

            // This mutates the caller's AudioData, and the same object is later posted through
            // audioLive.
            audio.path = transResponse.value
            val remoteResponse = suspendRequest {
                p3TrackerRepository.uploadP3Audio(user, tracker, audio)
            }
            if (remoteResponse is HttpResponse.Content) {
                audioLive.setValue(audio)
                successLiveData.setValue(TagSuccess(UPLOAD_SUCCESS_TAG))
            } else if (remoteResponse is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(UPLOAD_ERROR_TAG, remoteResponse.error))
            }
        }
    }

    fun deletePawfitAudio(
        tracker: TrackerRecord,
        audio: AudioData,
    ) {
        // The local safety-zone voice entries for this audio are removed only after the server
        // confirms the delete, so a failed request leaves them in place.
        viewModelScope.launch {
            val response = suspendRequest {
                p3TrackerRepository.deleteP3Audio(user, tracker, audio)
            }
            if (response is HttpResponse.Content) {
                neoSafetyZoneDataRepository
                    .deleteSafetyZoneVoiceByAudioId(user, tracker.tid, audio.audioId)
                successLiveData.setValue(TagSuccess(DELETE_SUCCESS_TAG))
            } else if (response is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(DELETE_ERROR_TAG, response.error))
            }
        }
    }

    /**
     * The key is derived from the tracker id and the audio id. Returned as the audio path, it is
     * the same key that download later reads from. Any failure, whether an error response or a
     * thrown exception, is logged and folded into empty content.
     */
    private suspend fun awsTransBleJob(
        tracker: TrackerRecord,
        audio: AudioData,
        wavFile: File
    ): HttpResponse.Content<String> {
        try {
            val key = StoreConstant.audioWavPath(tracker.tid, audio.audioId)
            val awsResponse = TransFileUtils.uploadAWSFile(transferUtility, key, wavFile)
            if (awsResponse is HttpResponse.Error) {
                AppLog.debugTagged(TAG, AppLog.getStackTrace(awsResponse.error))
                return HttpResponse.Content("")
            } else {
                return HttpResponse.Content(key)
            }
        } catch (e: Throwable) {
            AppLog.debugTagged(TAG, e.toString())
            return HttpResponse.Content("")
        }
    }

    /**
     * Steps run in order: convert the wav, convert that result into the bin file, connect, check
     * the audio slot, then stream. Every thrown exception is turned into HttpResponse.Error by the
     * outer catch.
     */
    private suspend fun bleTransJob(
        wavFile: File,
        tracker: TrackerRecord,
        audio: AudioData,
    ): HttpResponse<Unit> {
        return try {
            val transFile = withContext(Dispatchers.IO) {
                buildTransFile(tracker, wavFile)
            }
            AppLog.debugTagged(
                TAG,
                "wavFile.size = ${wavFile.formatFileSize()} transFile.size = ${transFile.formatFileSize()}"
            )

            // The bin file is deleted and recreated before conversion, so no bytes from an earlier
            // transfer remain in it.
            val binFile = StoreConstant.transBinFile()
            withContext(Dispatchers.IO) {
                if (binFile.exists()) {
                    binFile.delete()
                }
                binFile.createNewFile()
                P3AudioConverter.convertToBin(transFile, binFile)
            }

            val response = p3BleManager.applyP3BleHolderWithConnected(
                tracker.identity,
                tracker.getTrackerModel(),
                tag = "TAG_AUDIO"
            )
            // The holder is used only on a connected response; it provides both the slot check and
            // the send.
            if (response is BLEResponse.Content) {
                val blueHolder = response.value as IP3BleHolder
                // The slot status for this audio code is read before any bytes are sent. An error
                // there aborts the transfer without streaming.
                val readAudioSlot = blueHolder.requestAudioStatus(audio.audioCode)
                if (readAudioSlot is BLEResponse.Error) {
                    return HttpResponse.Error(readAudioSlot.error)
                }
                // The 8 KB buffered stream is closed by use once sendAudio returns. The file
                // length is passed as an Int total, so the callback's fractional progress is
                // multiplied by 100 for updateProgress.
                val sendAudioResponse =
                    BufferedInputStream(FileInputStream(binFile), 8 * 1024)
                        .use { fileInputStream ->
                            blueHolder.sendAudio(
                                fileInputStream,
                                binFile.length().toInt(),
                                audio.audioCode
                            ) { progress: Double, _: Int ->
                                updateProgress(true, progress * 100)
                            }
                        }
                if (sendAudioResponse is BLEResponse.Error) {
                    return HttpResponse.Error(sendAudioResponse.error)
                }
                // Clears uploadingLive once sending succeeded. On the error returns above the flag
                // is left as it was.
                updateProgress(false, 100.0)
                HttpResponse.Content(Unit)
            } else if (response is BLEResponse.Error) {
                HttpResponse.Error(response.error)
            } else {
                // Any other BLE response kind throws here and is caught below, becoming an error
                // result.
                throw NoWhenBranchMatchedException()
            }
        } catch (e: Throwable) {
            HttpResponse.Error(e)
        }
    }

    /**
     * The model decides the format. Tr3 trackers get a wav converted by
     * P3AudioConverter.convertFromWav. Trackers whose extras select mp3 get an mp3 encoded with
     * 24000 passed to wav2mp3. All others get a volume-changed wav with 6 passed to changeVolume.
     * In both wav branches the target file is deleted and recreated first; the mp3 branch writes
     * its target without doing so.
     */
    private suspend fun buildTransFile(
        tracker: TrackerRecord,
        wavFile: File
    ): File {
        val trans = StoreConstant.transWavFile()
        return if (DeviceModel.isTr3(tracker.getTrackerModel())) {
            if (trans.exists()) {
                trans.delete()
            }
            trans.createNewFile()
            P3AudioConverter.convertFromWav(wavFile, trans)
            trans
        } else if (tracker.trackerExtras.isUseMp3()) {
            val transFile = StoreConstant.transMp3File()
            WavToMp3Utils.wav2mp3(wavFile, transFile, 24000)
            transFile
        } else {
            val transWav = StoreConstant.transWavFile()
            if (transWav.exists()) {
                transWav.delete()
            }
            transWav.createNewFile()
            AppLog.infoTagged("P3AudioRecordViewModel", "update16BitVolume")
            P3AudioConverter.changeVolume(wavFile, transWav, 6)
            transWav
        }
    }

    /**
     * Downloads [audio]'s clip (its path is the storage key the upload stored) into the local wav
     * of its slot, then hands the audio on through [audioLive]. A failed transfer is posted under
     * the record screen's download error tag.
     */
    fun download(tracker: TrackerRecord, audio: AudioData) {
        // The destination is the local wav file for this tracker and audio id.
        viewModelScope.launch {
            val file = StoreConstant.audioWavFile(tracker.tid, audio.audioId)
            // Suspends until the transfer listener reports an outcome: null on COMPLETED, or a
            // Throwable on FAILED, CANCELED or onError.
            val error = suspendCancellableCoroutine<Throwable?> { cont ->
                transferUtility.download(audio.path, file).setTransferListener(object : TransferListener {
                    override fun onStateChanged(id: Int, state: TransferState) {
                        // Both onStateChanged and onError can fire for one transfer. Checking
                        // isActive prevents a second resume after the continuation has already
                        // resumed or been cancelled.
                        if (!cont.isActive) return
                        when (state) {
                            TransferState.COMPLETED -> cont.resume(null)
                            TransferState.FAILED, TransferState.CANCELED ->
                                cont.resume(RuntimeException(getString2(R.string.error_send_request)))
                            else -> {}
                        }
                    }

                    // Download progress is not reported.
                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}

                    override fun onError(id: Int, ex: Exception) {
                        if (cont.isActive) cont.resume(ex)
                    }
                })
            }
            if (error == null) {
                audioLive.setValue(audio)
            } else {
                // The error tag is P3AudioRecordViewModel's download tag, so the record screen's
                // error handling recognises it.
                errorLiveData.setValue(TagThrowable(P3AudioRecordViewModel.DOWNLOAD_FILE_ERROR, error))
            }
        }
    }
}
