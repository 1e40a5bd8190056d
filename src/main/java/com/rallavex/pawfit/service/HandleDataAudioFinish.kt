/*
 * Callback that ignores its Int? argument and marks the audio upload with sequence seq as
 * finished.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.holder.IUploadAudioModuleHolder

internal class HandleDataAudioFinish(val seq: Long) :
    (Int?) -> Unit {
    override operator fun invoke(value: Int?) {
        IUploadAudioModuleHolder
            .markFinished(seq, true)
    }
}
