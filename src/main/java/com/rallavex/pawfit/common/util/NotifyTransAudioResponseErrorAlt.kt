/*
 * Reports to a listener that no connected BLE holder was obtained on the cached-file path,
 * forwarding that response's error as TRANS_AUDIO_ERROR.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.holder.IP3BleHolder
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

/**
 * Built only when the response is not BLEResponse.Content; the cast in invoke takes the other case
 * to be BLEResponse.Error.
 */
internal class NotifyTransAudioResponseErrorAlt(
    private val tracker: TrackerRecord,
    private val response: BLEResponse<out IP3BleHolder>
) : (BleAudioUploadListener) -> Unit {
    override fun invoke(listener: BleAudioUploadListener) {
        listener.onUploadFailure(tracker.identity, TagThrowable(BleAudioUploadHolder.TRANS_AUDIO_ERROR, (response as BLEResponse.Error).error))
    }
}
