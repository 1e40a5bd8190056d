/*
 * Reports a failed audio transfer to the listener under the TransAudioError tag, using the
 * localized upload_audio_fail text.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.exceptions.MsgThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class UploadAudioFailReporter(
    private val record: TrackerRecord
) {

    /**
     * The message comes from string resources through getString2 and is wrapped in a MsgThrowable.
     */
    fun reportUploadAudioFail(listener: BleAudioUploadListener) {
        listener.onUploadFailure(
            id = record.identity,
            tag = TagThrowable("TransAudioError", MsgThrowable(getString2(R.string.upload_audio_fail)))
        )
    }
}
