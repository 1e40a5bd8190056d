/*
 * Reports a completed transfer on the path that downloaded and converted the audio to a listener
 * as TRANS_AUDIO_SUCCESS.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class NotifyTransAudioSuccess(
    private val tracker: TrackerRecord
) : (BleAudioUploadListener) -> Unit {
    override fun invoke(listener: BleAudioUploadListener) {
        listener.onUploadSuccess(tracker.identity, TagSuccess(BleAudioUploadHolder.TRANS_AUDIO_SUCCESS))
    }
}
