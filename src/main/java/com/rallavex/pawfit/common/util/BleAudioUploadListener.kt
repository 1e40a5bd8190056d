package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable

/**
 * Told each outcome of a voice-audio run for the tracker with the given identity.
 */
interface BleAudioUploadListener {

    fun onUploadSuccess(id: String, tag: TagSuccess)

    fun onUploadFailure(id: String, tag: TagThrowable)
}
