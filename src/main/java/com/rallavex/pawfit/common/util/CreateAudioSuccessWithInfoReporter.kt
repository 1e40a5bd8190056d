/*
 * Reports a successful audio creation for the tracker record's identity. It uses the same
 * CreateAudioSuccess tag as the plain success reporter.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class CreateAudioSuccessWithInfoReporter(
    private val record: TrackerRecord
) {

    fun reportCreateAudioSuccessWithInfo(listener: BleAudioUploadListener) {
        listener.onUploadSuccess(
            id = record.identity,
            tag = TagSuccess("CreateAudioSuccess")
        )
    }
}
