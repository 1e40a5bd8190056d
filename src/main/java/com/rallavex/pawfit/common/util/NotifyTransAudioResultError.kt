/*
 * Reports a BLE transfer error to a listener on the path that downloaded and converted the audio,
 * tagged TRANS_AUDIO_ERROR.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.AudioResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

/**
 * generateAudio builds it only for a BLEResponse.Error, so the cast in invoke holds.
 */
internal class NotifyTransAudioResultError(
    private val tracker: TrackerRecord,
    private val response: BLEResponse<AudioResponseValue>
) : (BleAudioUploadListener) -> Unit {
    override fun invoke(listener: BleAudioUploadListener) {
        listener.onUploadFailure(tracker.identity, TagThrowable(BleAudioUploadHolder.TRANS_AUDIO_ERROR, (response as BLEResponse.Error).error))
    }
}
