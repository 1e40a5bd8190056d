/*
 * Reads only the first byte of a BLE reply: zero gives LightResponseValue(true) and any other
 * value gives false. An empty array yields null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object BLELightResponseFactory : BLEResponseValueFactory<LightResponseValue> {

    override fun parse(byteArray: ByteArray, model: String?): LightResponseValue? {
        return try {
            LightResponseValue(byteArray[0] == 0.toByte())
        } catch (e: Exception) {
            null
        }
    }
}
