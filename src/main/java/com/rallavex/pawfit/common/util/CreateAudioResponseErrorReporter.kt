/*
 * Turns a failed create-audio HTTP response into an upload failure for the tracker record's
 * identity, tagged CreateAudioError.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class CreateAudioResponseErrorReporter(
    private val record: TrackerRecord,
    private val response: HttpResponse<Boolean>
) {

    /**
     * Precondition: the response must be an HttpResponse.Error, or the cast throws
     * ClassCastException.
     */
    fun reportCreateAudioResponseError(listener: BleAudioUploadListener) {
        listener.onUploadFailure(
            id = record.identity,
            tag = TagThrowable("CreateAudioError", (response as HttpResponse.Error).error)
        )
    }
}
