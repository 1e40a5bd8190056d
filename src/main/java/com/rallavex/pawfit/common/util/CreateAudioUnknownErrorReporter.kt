/*
 * Reports a create-audio failure that has no specific cause. It wraps a new Throwable built here
 * under the CreateAudioError tag.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class CreateAudioUnknownErrorReporter(
    private val record: TrackerRecord
) {

    fun reportCreateAudioUnknownError(listener: BleAudioUploadListener) {
        listener.onUploadFailure(
            id = record.identity,
            tag = TagThrowable("CreateAudioError", Throwable(""))
        )
    }
}
