@file:JvmName("TimeExtKt")

package com.rallavex.pawfit.ext

import com.rallavex.pawfit.R

/**
 * Kotlin 扩展。
 */

/**
 * Re-reads the 12-hour setting on each call, so a changed preference applies to the next
 * request.
 */
fun getHourMinFormat(): String {
    return if (is12HourFormat()) {
        getStringValue(R.string.hour_min_a)
    } else {
        getStringValue(R.string.hour_min)
    }
}

/**
 * Same rule: the _a resource when 12-hour, otherwise the plain one.
 */
fun getMonthDayHourMinFormat(): String {
    return if (is12HourFormat()) {
        getStringValue(R.string.month_day_hour_min_a)
    } else {
        getStringValue(R.string.month_day_hour_min)
    }
}

/**
 * Same 12-hour choice between the _a and plain resources.
 */
fun getYearMonthDayHourMinFormat(): String {
    return if (is12HourFormat()) {
        getStringValue(R.string.year_month_day_hour_min_a)
    } else {
        getStringValue(R.string.year_month_day_hour_min)
    }
}

/**
 * Same 12-hour choice between the _a and plain resources.
 */
fun getMonthDayWeekHourMinFormat(): String {
    return if (is12HourFormat()) {
        getStringValue(R.string.month_day_week_hour_min_a)
    } else {
        getStringValue(R.string.month_day_week_hour_min)
    }
}
