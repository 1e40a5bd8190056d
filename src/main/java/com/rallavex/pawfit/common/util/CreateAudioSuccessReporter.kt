/*
 * Reports a successful audio creation to the listener for the tracker record's identity, using the
 * success tag CreateAudioSuccess.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class CreateAudioSuccessReporter(
    private val record: TrackerRecord
) {

    fun reportCreateAudioSuccess(listener: BleAudioUploadListener) {
        listener.onUploadSuccess(
            id = record.identity,
            tag = TagSuccess("CreateAudioSuccess")
        )
    }
}
