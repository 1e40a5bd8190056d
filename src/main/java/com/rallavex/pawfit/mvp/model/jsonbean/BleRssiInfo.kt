/*
 * Records an RSSI reading, its time and its source type. The factories widen Short to Int, and the
 * unknown kind has no rssi.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class BleRssiInfo(val rssi: Int?, val time: Long, val type: Int) {
    companion object {
        fun ofScan(rssi: Short?, time: Long) = BleRssiInfo(rssi?.toInt(), time, typeScan)
        @JvmStatic
        fun ofUnknown(time: Long) = BleRssiInfo(null, time, typeUnknown)
        fun ofDefault(rssi: Short?, time: Long) = BleRssiInfo(rssi?.toInt(), time, typeDefault)

        const val typeUnknown = -1
        const val typeDefault = 0
        const val typeScan = 1
    }
}
