/*
 * Finds, downloads and plays pet audio clips through a single MediaPlayer. getAudioFile chooses
 * the local file from the tracker type. playAudio plays that file at once if it exists, or first
 * downloads it in viewModelScope and posts a tagged error or success status. Each play call
 * releases the previous player before creating a new one, and onCleared releases whatever remains,
 * so at most one player is held.
 */
package com.rallavex.pawfit.mvp.viewmodel

import android.media.MediaPlayer
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.TransFileUtils
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import java.io.File
import kotlinx.coroutines.launch

class AudioPlayerViewModel : TagStatusNoLiveViewModel() {

    private var player: MediaPlayer? = null

    private fun getAudioFile(pet: BasePetRecord, audio: AudioData): File {
        // TR3 trackers keep clips as WAV files under their own path, and other trackers use the
        // id-based path. Both are keyed by tracker id and audio id.
        return if (pet.isTr3Tracker()) {
            StoreConstant.audioWavFile(pet.tid, audio.audioId)
        } else {
            StoreConstant.audioFileByIds(pet.tid, audio.audioId)
        }
    }

    override fun onCleared() {
        releasePlayer()
        super.onCleared()
    }

    fun isDownloaded(pet: BasePetRecord, audioData: AudioData): Boolean {
        return getAudioFile(pet, audioData).exists()
    }

    fun playAudio(pet: BasePetRecord, audioData: AudioData) {
        val file = getAudioFile(pet, audioData)
        if (file.exists()) {
            play(file)
        } else {
            viewModelScope.launch {
                // The download writes to the same file that isDownloaded checks, so after a
                // success later calls for this clip play it without downloading again.
                when (val response = TransFileUtils.downloadFile(
                    "https://userfiles.example/" + audioData.path,
                    file
                )) {
                    is HttpResponse.Error -> {
                        errorLiveData.setValue(TagThrowable(DOWNLOAD_ERROR_TAG, response.error))
                    }
                    is HttpResponse.Content -> {
                        // The success status is posted before playback starts, so observers learn
                        // of the finished download even if playback then fails.
                        successLiveData.setValue(TagSuccess(DOWNLOAD_SUCCESS_TAG))
                        play(file)
                    }
                }
            }
        }
    }

    fun play(file: File) {
        // Releasing first stops any clip that is still playing, so starting a new clip replaces
        // the old one instead of overlapping it.
        releasePlayer()
        try {
            val player = MediaPlayer()
            this.player = player
            player.setDataSource(file.absolutePath)
            // prepare is the synchronous variant, so it reads the local file before start is
            // called on the same thread.
            player.prepare()
            player.start()
        } catch (e: Throwable) {
            // Playback failures are logged and the player is released. No error status is posted for them.
            releasePlayer()
            AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
        }
    }

    fun releasePlayer() {
        player?.let {
            it.release()
            // Clearing the field makes repeated calls do nothing, for example onCleared running
            // after an explicit release.
            player = null
        }
    }


    companion object {
        const val TAG = "AudioPlayerViewModel"

        const val DOWNLOAD_ERROR_TAG = "DownloadFileError"
        const val DOWNLOAD_SUCCESS_TAG = "DownloadFileSuccess"
    }
}
