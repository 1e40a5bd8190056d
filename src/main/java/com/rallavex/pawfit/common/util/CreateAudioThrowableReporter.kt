/*
 * Reports a create-audio failure to the listener by wrapping the supplied throwable, unchanged, in
 * a CreateAudioError tag for the tracker record's identity.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class CreateAudioThrowableReporter(
    private val record: TrackerRecord,
    private val throwable: Throwable
) {

    fun reportCreateAudioThrowable(listener: BleAudioUploadListener) {
        listener.onUploadFailure(
            id = record.identity,
            tag = TagThrowable("CreateAudioError", throwable)
        )
    }
}
