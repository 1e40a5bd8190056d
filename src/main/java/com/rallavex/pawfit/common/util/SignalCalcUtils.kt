package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras

/**
 * Maps a tracker's cellular signal to the 0..4 level of the signal icons.
 */
object SignalCalcUtils {

    private const val MAX_LEVEL = 4

    /**
     * Trackers from TR3 on report the signal as a percentage, older ones as a 0..31 CSQ value.
     * An offline tracker has level 0.
     */
    @JvmStatic
    fun getSignalLevel(model: String?, signal: Int, online: Boolean): Int {
        if (!online || signal <= 0) return 0
        val percent = if (TrackerExtras.isModelTr3OrAbove(model)) signal else signal * 100 / 31
        val level = (percent * MAX_LEVEL + 99) / 100
        return level.coerceIn(0, MAX_LEVEL)
    }
}
