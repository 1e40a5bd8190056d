/*
 * Turns a device's raw signal strength into a 0 to 100 percentage, with different rules for Tr3
 * models and other models. A status code decides whether the signal is used at all.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.utils.AppLog
import kotlin.math.abs

data class BLESignalResponseValue(private val status: Int, private val signal: Int, private val model: String?) : ProtocolResponseValue() {

    companion object {
        const val unknownSignal = -1
        const val defaultSignal = 0

        /**
         * DeviceModel.isTr3 models: -54 dbm or more = 100%, -64 dbm = 75%, -74 dbm = 50%, -98 dbm = 25%, < -98 = 0%
         * Other models >>> positive values are returned as they are, otherwise rssi + 99 limited to 0..100
         */
        @Suppress("MagicNumber")
        @JvmStatic
        fun convertSignalPercent(rssi: Int, model: String?): Int {
            AppLog.debug("convertSignalPercent rssi=$rssi, model=$model")

            return when {
                // The rssi sign is ignored and the value is clamped to -99..-1. For example, 70
                // becomes -70 and gives 50, and 0 is clamped to -1 and gives 100.
                DeviceModel.isTr3(model) -> when ((-abs(rssi)).coerceAtLeast(-99).coerceAtMost(-1)) {
                    -99 -> 0
                    in -98..-75 -> 25
                    in -74..-65 -> 50
                    in -64..-55 -> 75
                    in -54..-1 -> 100
                    else -> 0
                }
                else -> when {
                    // Otherwise the result is rssi + 99, kept within 0..100. For example, -40
                    // gives 59 and -120 gives 0.
                    rssi > 0 -> rssi
                    else -> (rssi + 99).coerceAtMost(100).coerceAtLeast(0)
                }
            }
        }

        @JvmStatic
        fun convertSignalServerHandled(rssi: Int, model: String?): Int {
            AppLog.debug("convertSignalServerHandled rssi=$rssi, model=$model")

            // Takes 99 off first, so a stored value of 80 becomes -19 and gives 80 again for other
            // models. For a Tr3 model, 40 becomes -59 and gives 75.
            return convertSignalPercent(rssi - 99, model)
        }
    }

    fun getStatusValue() = status
    val statusNone get() = status == 0
    /**
     * Status 0 counts as none and 1 to 7 as valid. Any other value, including a negative one,
     * counts as failed.
     */
    val statusValid get() = status in 1..7
    val statusFailed get() = !statusValid && !statusNone

    fun getSignalValue() = signal
    val signalPercent
        get() = if (statusFailed) {
            0
        } else {
            convertSignalPercent(signal, model)
        }

    fun getModelValue() = model
}
