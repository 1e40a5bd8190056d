/*
 * Reports a failed audio upload to the listener when audio info is missing. The failure is keyed
 * by the tracker record's identity and tagged CreateAudioError.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class AudioInfoMissingReporter(
    private val record: TrackerRecord
) {

    fun reportAudioInfoMissing(listener: BleAudioUploadListener) {
        listener.onUploadFailure(
            id = record.identity,
            tag = TagThrowable("CreateAudioError", Throwable("audio info null"))
        )
    }
}
