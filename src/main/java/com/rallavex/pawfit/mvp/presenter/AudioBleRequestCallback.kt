/*
 * Completion callback for an audio request: a non-null throwable goes only to onError; otherwise
 * the record is flagged and onSuccess runs.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

private class AudioBleRequestCallback(
    private val onError: (Throwable) -> Unit,
    private val requestAudio: Boolean,
    private val record: BasePetRecord,
    private val onSuccess: () -> Unit,
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            onError.invoke(throwable)
            return
        }
        // Set before onSuccess runs; a null trackerExtras skips it.
        if (requestAudio) {
            record.trackerExtras?.isRequestAudioByBle = true
        }
        onSuccess.invoke()
    }
}
