/*
 * Turns a failed Bluetooth audio transfer response into an upload failure for the tracker record's
 * identity, tagged TransAudioError.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.AudioResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class TransAudioErrorReporter(
    private val record: TrackerRecord,
    private val response: BLEResponse<AudioResponseValue>
) {

    /**
     * Precondition: the response must be a BLEResponse.Error, since the cast throws
     * ClassCastException for any other variant.
     */
    fun reportTransAudioError(listener: BleAudioUploadListener) {
        listener.onUploadFailure(
            id = record.identity,
            tag = TagThrowable(
                tag = "TransAudioError",
                throwable = (response as BLEResponse.Error).error
            )
        )
    }
}
