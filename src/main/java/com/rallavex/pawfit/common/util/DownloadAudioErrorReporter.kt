/*
 * Turns a failed audio download HTTP response into an upload failure for the tracker record,
 * tagged DownloadAudioError.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import java.io.File

internal class DownloadAudioErrorReporter(
    private val record: TrackerRecord,
    private val response: HttpResponse<File>
) {

    /**
     * Precondition: the response must be an HttpResponse.Error, because the cast throws for any
     * other variant.
     */
    fun reportDownloadAudioError(listener: BleAudioUploadListener) {
        listener.onUploadFailure(
            id = record.identity,
            tag = TagThrowable("DownloadAudioError", (response as HttpResponse.Error).error)
        )
    }
}
