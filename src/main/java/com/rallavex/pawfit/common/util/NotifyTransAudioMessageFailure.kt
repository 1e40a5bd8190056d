/*
 * Reports a code-18 transfer reply on the path that reused an existing bin file as a failure, with
 * a fixed upload_audio_fail message.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.model.exceptions.MsgThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class NotifyTransAudioMessageFailure(
    private val tracker: TrackerRecord
) : (BleAudioUploadListener) -> Unit {
    /**
     * No response is carried, and the message text is looked up from resources each time invoke
     * runs.
     */
    override fun invoke(listener: BleAudioUploadListener) {
        listener.onUploadFailure(tracker.identity, TagThrowable(BleAudioUploadHolder.TRANS_AUDIO_ERROR, MsgThrowable(getString2(R.string.upload_audio_fail))))
    }
}
