/*
 * Builds an AudioResponseValue from the first byte of a BLE reply. An empty array throws inside
 * the try and yields null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object BLEAudioResponseFactory : BLEResponseValueFactory<AudioResponseValue> {

    override fun parse(byteArray: ByteArray, model: String?): AudioResponseValue? {
        return try {
            AudioResponseValue(byteArray[0])
        } catch (e: Exception) {
            null
        }
    }
}
