/*
 * Turns a failed create-audio HTTP response into an upload failure for the tracker record's
 * identity, tagged CreateAudioError.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class CreateAudioErrorReporter(
    private val record: TrackerRecord,
    private val response: HttpResponse<Boolean>
) {

    /**
     * Precondition: call this only with an HttpResponse.Error, since the cast throws for any other
     * variant.
     */
    fun reportCreateAudioError(listener: BleAudioUploadListener) {
        listener.onUploadFailure(
            id = record.identity,
            tag = TagThrowable("CreateAudioError", (response as HttpResponse.Error).error)
        )
    }
}
