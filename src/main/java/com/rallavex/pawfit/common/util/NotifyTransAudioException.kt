/*
 * Reports a failed bin conversion to a listener, wrapping the converter's Throwable with the
 * TRANS_AUDIO_ERROR tag.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class NotifyTransAudioException(
    private val tracker: TrackerRecord,
    private val throwable: Throwable
) : (BleAudioUploadListener) -> Unit {
    /**
     * The Throwable is passed on unchanged as the cause.
     */
    override fun invoke(listener: BleAudioUploadListener) {
        listener.onUploadFailure(tracker.identity, TagThrowable(BleAudioUploadHolder.TRANS_AUDIO_ERROR, throwable))
    }
}
