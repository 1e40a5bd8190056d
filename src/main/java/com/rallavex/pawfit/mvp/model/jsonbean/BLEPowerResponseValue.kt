/*
 * BLE battery reply: a status code to match against the constants below, and a power value, each
 * read from one byte.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class BLEPowerResponseValue(
    val status: Int,
    val power: Int,
) : ProtocolResponseValue() {

    companion object{
        const val STATUS_OFF = 0
        const val STATUS_ON = 1
        const val STATUS_ERROR = 2
    }
}
