/*
 * Represents a calendar day, built only from a Calendar or from epoch millis, and derives its
 * bounds and neighbours by going through Calendar. Each move, such as nextDay, minusDays or
 * startOfWeek, rebuilds a Calendar at the day's start, shifts it by whole days and reads a new Day
 * back through ofCalendar.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.ext.absDaysBetween
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.getDayOfMonth
import com.rallavex.pawfit.ext.getIsoWeekday
import com.rallavex.pawfit.ext.getMonth
import com.rallavex.pawfit.ext.getYear
import com.rallavex.pawfit.ext.now2
import java.util.Calendar

open class Day private constructor(
    year: Int,
    month: Int,
    val day: Int,
    val dayInWeek: Int,
) : Month(year, month) {
    val startMillis: Long get() {
        val cal = now2()
        // The multi-index set calls Calendar.set(year, month, day, hour, minute, second), which
        // zeroes the time of day; month is passed unchanged, so it must use Calendar's own month
        // numbering.
        cal[year, month, day, 0, 0] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }

    val endMillis: Long get() {
        val cal = now2()
        cal[year, month, day, 0, 0] = 0
        cal[Calendar.MILLISECOND] = 0
        // Adding one calendar day and then subtracting 1 ms gives the day's last millisecond, such
        // as 23:59:59.999, even on days that are not 24 hours long.
        cal.add(Calendar.DATE, 1)
        cal.add(Calendar.MILLISECOND, -1)
        return cal.timeInMillis
    }

    override fun toString(): String {
        return "${super.toString()}, Day(day=$day, dayInWeek=$dayInWeek)"
    }

    fun toCalendar2(): Calendar {
        return startMillis.calendar()
    }

    fun nextDay(): Day {
        val calendar: Calendar = toCalendar2()
        calendar.add(Calendar.DATE, 1)
        return ofCalendar(calendar)
    }

    fun previousDay(): Day {
        val calendar: Calendar = toCalendar2()
        calendar.add(Calendar.DATE, -1)
        return ofCalendar(calendar)
    }

    fun minusDays(days: Int): Day {
        val calendar: Calendar = toCalendar2()
        calendar.add(Calendar.DATE, -days)
        return ofCalendar(calendar)
    }

    fun startOfWeek(): Day {
        if (dayInWeek == 1) {
            return this
        }
        val calendar: Calendar = toCalendar2()
        // dayInWeek 1 is treated as the first day of the week; for example, dayInWeek 4 steps back
        // 3 days.
        val offset = dayInWeek - 1
        calendar.add(Calendar.DATE, -offset)
        return ofCalendar(calendar)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a Day never equals a plain Month; dayInWeek is not compared
        // because it follows from the date.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as Day
        return day == other.day
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + day
        return result
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param other 另一个日期
     * @return 相差的天数
     */
    fun daysBetween(other: Day): Int {
        val c1 = this.toCalendar2()
        val c2 = other.toCalendar2()
        return c1.absDaysBetween(c2)
    }

    companion object {
        @JvmStatic
        fun ofCalendar(cal: Calendar): Day {
            return Day(
                cal.getYear(),
                cal.getMonth(),
                cal.getDayOfMonth(),
                cal.getIsoWeekday()
            )
        }

        @JvmStatic
        fun ofMillis(time: Long): Day {
            return ofCalendar(now2().apply { timeInMillis = time })
        }
    }
}
