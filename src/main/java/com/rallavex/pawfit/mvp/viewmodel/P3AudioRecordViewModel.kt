/*
 * Records, stores and plays one slot's audio clip for a pet, and publishes progress through the
 * NoLiveData fields the screen observes. setup must run first, because pet, slot and the lazily
 * built wav path depend on it. startRecord checks the pet's speaker and upload status and asks for
 * the microphone permission. It then runs a WaveRecorder while two coroutines race: one waits on
 * recordChannel for stopRecording or cancelRecording, and the other ticks durationLive until its
 * timeout. play uses the local file if one exists, otherwise downloads it first, and the
 * AudioPlayer's handler messages then drive stateLive and recordTimeLive.
 */
package com.rallavex.pawfit.mvp.viewmodel

import android.Manifest
import android.media.AudioFormat
import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.github.squti.androidwaverecorder.RecorderState
import com.github.squti.androidwaverecorder.WaveRecorder
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.TransFileUtils
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.areAllPermissionsGranted
import com.rallavex.pawfit.ext.suspendAllowPermissions
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isAudioUpdatePending
import com.rallavex.pawfit.ext.isSpeakerLiveActive
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.updateSpeakerLive
import com.rallavex.pawfit.ext.usesMp3
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import com.shuyu.waveview.AudioPlayer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel

/**
 * Records, stores and plays back the audio clip of a pet's slot.
 */
class P3AudioRecordViewModel(
    private val app: App
) : TagStatusNoLiveViewModel() {
    companion object {
        const val TAG = "P3AudioRecordViewModel"
        const val DOWNLOAD_FILE_ERROR = "DownloadFileError"
        const val DOWNLOAD_FILE_SUCCESS = "DownloadFileSuccess"

        /**
         * Values published on stateLive; setup, recording, playback, clearing and reset move the
         * screen among these four.
         */
        const val STATE_IDLE = 0
        const val STATE_RECORDING = 1
        const val STATE_RECORDED = 2
        const val STATE_PLAYING = 3
    }

    /**
     * Non-null only while a take is running; stopRecording and cancelRecording send into it, and
     * while it is null their send is skipped. Capacity 1 lets one send finish without waiting for
     * the receiver.
     */
    private var recordChannel: Channel<Boolean>? = null
    /**
     * Holds the isReset argument of the last stopRecording; startRecord reads it after a take ends
     * to decide whether resetLive fires with false.
     */
    private var stopRequested: Boolean = false

    /**
     * Touching audioPlayer here builds the player if it was never used, then stops it.
     */
    override fun onCleared() {
        stopPlayback()
        super.onCleared()
    }

    lateinit var pet: PetRecord
    lateinit var identity: String
    var slot: Int = 0

    /** Audio currently bound to this slot, or null if there is none. */
    var audio: AudioData? = null

    /**
     * Resolved once, on first access, from pet.tid and slot, so a later setup with another pet or
     * slot keeps the first path; reading it before setup fails because pet is lateinit.
     */
    val currentAudioFile by lazy {
        StoreConstant.audioWavFile(
            pet.tid,
            slot.toLong()
        )
    }

    val audioFile get() = currentAudioFile

    private val audioPlayer by lazy { createAudioPlayer() }

    /**
     * durationLive is set from audio.millis in setup and refreshed about every 40 ms while
     * recording.
     */
    val durationLive = NoLiveData<Long>()//录音时长
    val recordTimeLive = NoLiveData<Long>()//模拟 播放录音时长
    val stateLive = NoLiveData<Int>()//状态
    val permissionDeniedLive = NoLiveData<Unit>()
    val messageLive = NoLiveData<String>()
    val noDataLive = NoLiveData<Unit>()
    val downloadingLive = NoLiveData<Unit>()
    val resetLive = NoLiveData<Boolean>()
    val audioLive = NoLiveData<AudioData>()
    /** Fired when a recording completes successfully. */
    val recordedLive = NoLiveData<Unit>()


    /**
     * Binds the ViewModel to a slot and must precede any call that reads pet or currentAudioFile;
     * bound audio shows its stored length and the recorded state, otherwise the state is idle.
     */
    fun setup(slot: Int, pet: PetRecord, audio: AudioData?) {
        this.pet = pet
        this.identity = pet.identity
        this.slot = slot
        this.audio = audio
        if (audio != null) {
            durationLive.value = audio.millis
            stateLive.setValue(STATE_RECORDED)
        } else {
            stateLive.setValue(STATE_IDLE)
        }
    }

    /**
     * Shuts down the audio player, ignoring any failure.
     */
    private fun stopPlayback() {
        // Any exception from pause or stop is caught, so onCleared still reaches super.onCleared.
        try {
            audioPlayer.pause()
            audioPlayer.stop()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /** Builds the player whose handler mirrors playback into [stateLive] and [recordTimeLive]. */
    private fun createAudioPlayer(): AudioPlayer {
        return AudioPlayer(app, object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // message codes sent by AudioPlayer
                when (msg.what) {
                    // Ends the playback-time ticker and returns to the recorded state, the same
                    // handling as code -28 below.
                    0 -> {
                        clearJob()
                        stateLive.setValue(STATE_RECORDED)
                    }

                    // Restarts the ticker: recordTimeLive counts milliseconds since this message,
                    // refreshed every 50 ms until clearJob cancels it, so twenty ticks read about
                    // 1000.
                    2 -> {
                        clearJob()
                        recordTimeLive.value = 0
                        val startMillis = System.currentTimeMillis()
                        recordJob = viewModelScope.launch {
                            while (isActive) {
                                recordTimeLive.value = System.currentTimeMillis() - startMillis
                                delay(50)
                            }
                        }
                        stateLive.setValue(STATE_PLAYING)
                    }

                    -28 -> {
                        clearJob()
                        stateLive.setValue(STATE_RECORDED)
                    }
                }
            }
        })
    }

    /**
     * Playback-time ticker shared by the handler cases; only clearJob cancels it.
     */
    private var recordJob: Job? = null
    /**
     * With audio bound, republishes it on audioLive; otherwise removes any leftover local file and
     * shows idle.
     */
    fun refreshAudio() {

        val currentAudio = audio
        if (currentAudio != null) {
            audioLive.setValue(currentAudio)
        } else {
            deleteAudioFile()
            stateLive.setValue(STATE_IDLE)
        }
    }

    private fun clearJob() {
        recordJob?.cancel()
        recordJob = null
    }

    /**
     * Failures while deleting are swallowed, so callers always go on to update the state.
     */
    private fun deleteAudioFile() {
        try {
            val file = currentAudioFile
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {

        }
    }

    private fun onRecordStart() {

    }

    private fun onRecordEnd() {
    }

    /**
     * checkRecordable gates the whole call; a refused permission publishes permissionDeniedLive
     * and records nothing.
     */
    fun startRecord(activity: FragmentActivity) {
        checkRecordable {
            viewModelScope.launch {
                // The permission request is only made when the permission is not already granted.
                if (!activity.areAllPermissionsGranted(Manifest.permission.RECORD_AUDIO) &&
                    !activity.suspendAllowPermissions(arrayOf(Manifest.permission.RECORD_AUDIO))
                ) {
                    permissionDeniedLive.setValue(Unit)

                    return@launch
                }
                onRecordStart()
                // Cleared so a reset flag from an earlier take cannot fire resetLive for this one.
                stopRequested = false
                val channel = Channel<Boolean>(1)
                WaveRecorder(currentAudioFile.absolutePath).apply {
                    // Pets using MP3 record at 24000 Hz and others at 8000 Hz, always mono 16-bit
                    // PCM into currentAudioFile.
                    val sampleRate = if (pet.usesMp3()) 24000 else 8000
                    this.waveConfig.sampleRate = sampleRate
                    this.waveConfig.channels = AudioFormat.CHANNEL_IN_MONO
                    this.waveConfig.audioEncoding = AudioFormat.ENCODING_PCM_16BIT
                }.let { recorder ->
                    recorder.onStateChangeListener = { state ->
                        when (state) {
                            RecorderState.RECORDING -> AppLog.debugTagged(TAG, "RecorderState.RECORDING")
                            RecorderState.STOP -> AppLog.debugTagged(TAG, "RecorderState.STOP")
                            RecorderState.PAUSE -> AppLog.debugTagged(TAG, "RecorderState.PAUSE")
                        }
                    }
                    val startMillis = System.currentTimeMillis()
                    recorder.startRecording()
                    stateLive.setValue(STATE_RECORDING)
                    durationLive.setValue(0L)
                    // Published only after recording has started, so a stop or cancel sent before
                    // this finds no channel and is dropped.
                    recordChannel = channel
                    // Ends true when stopRecording sends true or the time limit passes, and false
                    // when cancelRecording sends false.
                    var isSuccess = false
                    var job: Deferred<Unit>
                    var asyncDuration: Deferred<Unit>? = null
                    // Waits for stopRecording (true) or cancelRecording (false)
                    job = async {
                        try {
                            // receive returns the sent flag; cancelling the ticker makes it end
                            // without setting isSuccess, so this flag stands.
                            isSuccess = channel.receive()
                            asyncDuration?.cancel()
                        } catch (e: Throwable) {
                            AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
                        }
                    }
                    // Publishes the elapsed recording time until the time limit
                    asyncDuration = async {
                        try {
                            // The duration ticker runs for at most 4000 ms (5000 - 1000); the
                            // timeout ends the updates and completes the recording.
                            withTimeoutOrNull(5000 - 1000.toLong()) {
                                if (!isActive) return@withTimeoutOrNull
                                delay(40)
                                while (true) {
                                    durationLive.setValue(System.currentTimeMillis() - startMillis)
                                    if (!isActive) return@withTimeoutOrNull
                                    delay(40)
                                }
                            }
                            // Reached once the timeout ends the ticker: the take counts as
                            // finished and the waiting job is cancelled.
                            isSuccess = true
                            job.cancel()
                        } catch (e: Throwable) {
                            AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
                        }
                    }
                    // If the ticker was cancelled its await throws and the catch logs it; finally
                    // still closes the channel and clears recordChannel, so later stop or cancel
                    // calls do nothing.
                    try {
                        asyncDuration.await()
                        job.await()
                    } catch (e: Exception) {
                        AppLog.debugTagged(TAG, "await ${e.message} ")
                    } finally {
                        AppLog.debugTagged(TAG, "record finish $isSuccess")
                        onRecordEnd()
                        channel.close()
                        recordChannel = null
                    }
                    // The recorder stops only after both coroutines have settled, whichever way
                    // the take ended.
                    recorder.stopRecording()

                    // Success shows the recorded state and fires recordedLive; a cancelled take
                    // goes back to idle.
                    if (isSuccess) {
                        stateLive.setValue(STATE_RECORDED)
                        recordedLive.setValue(Unit)
                    } else {
                        stateLive.setValue(STATE_IDLE)
                    }
                    // A stop made with isReset true ends by publishing false on resetLive.
                    if (stopRequested) {
                        resetLive.setValue(false)
                    }
                }
            }
        }
    }

    /**
     * Runs callback only when none of the three pet checks matches; the first match posts its
     * message and nothing else happens, and both speaker checks post the same text.
     */
    fun checkRecordable(callback: () -> Unit) {
        when {
            pet.updateSpeakerLive() -> {
                messageLive.setValue(getString2(R.string.msg_speaker_is_working))
            }

            pet.isSpeakerLiveActive() -> {
                messageLive.setValue(getString2(R.string.msg_speaker_is_working))
            }

            pet.isAudioUpdatePending() -> {
                messageLive.setValue(getString2(R.string.msg_press_for_id_uploading))
            }

            else -> {
                callback()
            }
        }
    }


    /**
     * isReset is stored before the send, so startRecord reads it once the take ends; the send
     * counts the take as successful.
     */
    fun stopRecording(isReset: Boolean = false) {
        viewModelScope.launch {
            stopRequested = isReset
            recordChannel?.send(true)
        }
    }

    /** [stopRecording] as the record screen calls it; with cancel the take is kept and the screen asks to save it. */
    fun stopRecord(cancel: Boolean = false) = stopRecording(cancel)

    /**
     * Sends false, so a running take ends unsuccessful and the state returns to idle.
     */
    fun cancelRecording() {
        viewModelScope.launch {
            recordChannel?.send(false)
        }
    }

    /**
     * A local file plays at once; otherwise the bound audio is downloaded into currentAudioFile
     * first, and with no audio bound noDataLive fires.
     */
    fun play() {
        //判断文件是否存在
        if (currentAudioFile.exists()) {
            val path = currentAudioFile.absolutePath
            stateLive.setValue(STATE_PLAYING)
            audioPlayer.playUrl(path)
        } else {
            viewModelScope.launch {
                val audio = audio
                if (audio == null) {
                    noDataLive.setValue(Unit)
                    return@launch
                }
                downloadingLive.setValue(Unit)

                // TR3 trackers keep the storage key in path, other pets in localPath.
                val s3KeyPath = if (pet.isTr3Tracker()) audio.path else audio.localPath
                val uri =
                    "https://storage.example/$s3KeyPath"
                when (val response = TransFileUtils.downloadFile(uri, currentAudioFile)) {
                    is HttpResponse.Error -> {
                        // On a download error nothing plays and stateLive keeps its previous
                        // value.
                        errorLiveData.setValue(TagThrowable(DOWNLOAD_FILE_ERROR, response.error))
                    }

                    is HttpResponse.Content -> {
                        successLiveData.setValue(
                            TagSuccess(
                                DOWNLOAD_FILE_SUCCESS
                            )
                        )
                        // Plays the freshly written file; a later play finds it locally and skips
                        // the download.
                        val path = currentAudioFile.absolutePath
                        stateLive.setValue(STATE_PLAYING)
                        audioPlayer.playUrl(path)
                    }
                }
            }
        }
    }

    /**
     * Unlike reset, this also forgets the bound audio, so a later play reports no data instead of
     * downloading.
     */
    fun clearAudio() {
        this.audio = null
        deleteAudioFile()
        stateLive.setValue(STATE_IDLE)
    }

    fun postReset(isContinue: Boolean) {
        // Publishes isContinue on resetLive, the same field a finished take with a reset flag sets
        // to false.
        this.resetLive.setValue(isContinue)
    }

    /**
     * Binds newly saved audio and shows the recorded state; the local file is left in place for
     * playback.
     */
    fun applyAudio(audio: AudioData) {
        this.audio = audio
        this.stateLive.setValue(STATE_RECORDED)
    }


    /**
     * Keeps the bound audio, so after the local file is deleted here, play downloads it again.
     */
    fun reset() {
        deleteAudioFile()
        stateLive.setValue(STATE_IDLE)
    }

}
