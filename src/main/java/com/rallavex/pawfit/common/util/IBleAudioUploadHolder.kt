package com.rallavex.pawfit.common.util

/**
 * The voice-audio upload of the app: listeners get each outcome of a generate or upload run.
 */
interface IBleAudioUploadHolder {

    fun addListener(listener: BleAudioUploadListener)

    fun removeListener(listener: BleAudioUploadListener)
}
