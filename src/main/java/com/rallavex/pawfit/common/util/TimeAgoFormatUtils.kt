/*
 * Turns the gap between a timestamp and a reference Calendar into a count of seconds, minutes,
 * hours or days. The count is formatted with a pattern string taken from resources.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import java.util.Calendar
import kotlin.math.max

/**
 * Time格式化类
 */
object TimeAgoFormatUtils {

    /**
     * These are getters, so each read calls getString2 again. Each result is used as a
     * String.format pattern that takes the count.
     */
    @JvmStatic
    val secondUnit: String
        get() = getString2(R.string.time_unit_second)

    @JvmStatic
    val minuteUnit: String
        get() = getString2(R.string.time_unit_minute)

    @JvmStatic
    val hourUnit: String
        get() = getString2(R.string.time_unit_hours)

    @JvmStatic
    val dayUnit: String
        get() = getString2(R.string.time_unit_days)


    /**
     * @param timeMillis milliseconds, utc base
     */
    fun formatTimeAgo(
        timeMillis: Long, currentTime: Calendar
    ): String {
        // The difference is clamped at zero below, so timestamps later than currentTime read as
        // zero seconds.
        val diffTime = currentTime.timeInMillis - timeMillis

        //时间
        val second = max(diffTime / 1000, 0L)

        if (second < 0) return "?"
        // Example: 7,265,000 ms apart gives 7265 s, which is at least 3600 but under 86400, so the
        // hour pattern receives 7265 / 3600 = 2.
        return if (second < 60) {
            String.format(secondUnit, second)
        } else if (second < 60 * 60) {
            String.format(minuteUnit, second / 60)
        } else if (second < 60 * 60 * 24) {
            String.format(hourUnit, second / (60 * 60))
        } else {
            String.format(dayUnit, second / 86400)
        }

    }
}
