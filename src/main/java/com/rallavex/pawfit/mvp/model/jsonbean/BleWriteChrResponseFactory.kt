/*
 * Builds a BleWriteChrResponseValue from raw bytes, ignores text, and returns null instead of
 * throwing if construction fails.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

object BleWriteChrResponseFactory :
    BLEResponseValueFactory<BleWriteChrResponseValue> {

    override fun parse(byteArray: ByteArray, text: String?): BleWriteChrResponseValue? {
        return try {
            BleWriteChrResponseValue(byteArray)
        } catch (e: Exception) {
            return null
        }
    }
}
