/*
 * Week keeps up to seven Day slots, where slot i holds the day whose dayInWeek is i + 1. Days are
 * added with +=, and a slot stays null until its day is added. The first and last present days, or
 * the latest day up to a timestamp, give the start and end of a range string built from the
 * month_day pattern and week_range_format. Equality and hashing compare the slots position by
 * position.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.formatMillis
import com.rallavex.pawfit.ext.getString2

class Week {

    var days = Array<Day?>(MAX_COUNT) { null }

    operator fun plusAssign(day: Day) {
        // dayInWeek must be 1 to 7, or the array index throws. Adding a second Day with the same
        // dayInWeek replaces the earlier one.
        days[day.dayInWeek - 1] = day
    }

    val firstDay: Day?
        get() {
            days.forEach {
                if (it != null) {
                    return it
                }
            }
            return null
        }

    /**
     * Scans backward and returns the index of the latest present day that starts at or before
     * timestamp, or -1 if there is none. Example: with days in slots 0 and 3 and a timestamp
     * between their starts, the scan skips slot 3 and returns 0.
     */
    fun indexAtOrBefore(timestamp: Long): Int {
        for (index in days.lastIndex downTo 0) {
            val value = days[index]
            if (value != null && value.startMillis <= timestamp) {
                return index
            }
        }
        return -1
    }

    fun getRangeUpTo(timestamp: Long): String {
        // An empty week, or a week where no day starts at or before timestamp, yields an empty
        // string instead of a half-filled range.
        val firstDay = days.firstNotNullOfOrNull { it } ?: return ""
        val lastDay = (days.size - 1 downTo 0).firstNotNullOfOrNull { index ->
            days[index]?.takeIf { day -> day.startMillis <= timestamp }
        } ?: return ""
        val sdf = createFormat(getString2(R.string.month_day))
        return getString2(R.string.week_range_format).format(
            sdf.formatMillis(firstDay.startMillis),
            sdf.formatMillis(lastDay.startMillis)
        )
    }

    val lastDay: Day?
        get() {
            days.indices.reversed().forEach {
                val day = days[it]
                if (day != null) {
                    return day
                }
            }
            return null
        }

    /**
     * Uses the same formatting as getRangeUpTo, but the range ends at the last present day
     * whatever its time.
     */
    override fun toString(): String {
        val firstNotNullDay = firstDay
        val lastNotNullDay = lastDay
        return if (firstNotNullDay != null && lastNotNullDay != null) {
            val sdf = createFormat(getString2(R.string.month_day))
            getString2(R.string.week_range_format)
                .format(
                    sdf.formatMillis(firstNotNullDay.startMillis),
                    sdf.formatMillis(lastNotNullDay.startMillis)
                )
        } else {
            ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Week

        // Two weeks are equal only when every slot matches by Day.equals, including the positions
        // of the nulls.
        if (!days.contentEquals(other.days)) return false

        return true
    }

    override fun hashCode(): Int {
        return days.contentHashCode()
    }

    companion object {
        private const val MAX_COUNT = 7
    }
}
