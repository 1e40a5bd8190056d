/*
 * Tells a listener that the audio create request failed, tagging the HTTP error as
 * CREATE_AUDIO_ERROR.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

/**
 * Built only after generateAudio has found the response to be HttpResponse.Error, which the cast
 * in invoke relies on.
 */
internal class NotifyCreateAudioError(
    private val tracker: TrackerRecord,
    private val response: HttpResponse<Boolean>
) : (BleAudioUploadListener) -> Unit {
    override fun invoke(listener: BleAudioUploadListener) {
        listener.onUploadFailure(tracker.identity, TagThrowable(BleAudioUploadHolder.CREATE_AUDIO_ERROR, (response as HttpResponse.Error).error))
    }
}
