/*
 * Tests a millisecond timestamp against a window in whole seconds from elapsedSeconds. Each window
 * check fails for a future timestamp, and the Boolean variants take their limit from
 * Const.getLocateIntervalSeconds, reading their Long argument as the timestamp.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.common.base.Const

/**
 * 关于function的时间校验
 */
object FunctionTimeChecker {

    fun isWithin600Seconds(timestamp: Long): Boolean {
        val time = elapsedSeconds(timestamp)
        return time >= 0L && time < 600L
    }

    fun isWithinConstLimit(timestamp: Boolean, limitS: Long): Boolean {
        val time = elapsedSeconds(limitS)
        return time >= 0L && time < Const.getLocateIntervalSeconds(timestamp)
    }

    fun isWithin4Seconds(timestamp: Long): Boolean {
        val time = elapsedSeconds(timestamp)
        return time >= 0L && time < 4L
    }

    fun isWithinConstLimitFlagged(timestamp: Boolean, s_timestamp: Long): Boolean {
        val time = elapsedSeconds(s_timestamp)
        return time >= 0L && time < Const.getLocateIntervalSeconds(timestamp)
    }

    /**
     * Long division truncates toward zero: 2500 ms ago gives 2, and 500 ms ahead gives 0.
     */
    fun elapsedSeconds(timestamp: Long): Long {
        return (System.currentTimeMillis() - timestamp) / 1000L
    }

    fun remainingSeconds(timestamp: Long): Long {
        return 600L - elapsedSeconds(timestamp)
    }
}
