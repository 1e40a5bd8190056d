/*
 * Turns a failed audio-upload-info HTTP response into an upload failure for the tracker record,
 * tagged CreateAudioError.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3AudioUploadInfo
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class AudioUploadInfoErrorReporter(
    private val record: TrackerRecord,
    private val response: HttpResponse<P3AudioUploadInfo>
) {

    fun reportAudioUploadInfoError(listener: BleAudioUploadListener) {
        // Precondition: the response must be an HttpResponse.Error, because the cast throws
        // ClassCastException for any other variant.
        listener.onUploadFailure(
            id = record.identity,
            tag = TagThrowable("CreateAudioError", (response as HttpResponse.Error).error)
        )
    }
}
