/*
 * Reports a successful audio download to the listener for the tracker record's identity, using the
 * success tag DownloadAudioSuccess.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class DownloadAudioSuccessReporter(
    private val record: TrackerRecord
) {

    fun reportDownloadAudioSuccess(listener: BleAudioUploadListener) {
        listener.onUploadSuccess(
            id = record.identity,
            tag = TagSuccess("DownloadAudioSuccess")
        )
    }
}
