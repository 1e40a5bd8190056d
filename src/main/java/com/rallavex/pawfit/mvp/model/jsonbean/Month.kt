/*
 * Wraps a year and month so data from many days can be grouped by month, and builds Calendars from
 * now2() for its first day, its last day or today's day within it. The first-day Calendar drives
 * both the day count and the day list, while equals and hashCode compare only year and month.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.getMonth
import com.rallavex.pawfit.ext.getYear
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.setMonth
import com.rallavex.pawfit.ext.setYear
import java.util.Calendar

/**
 * 一个月的简单数据封装类。本身并无特殊作用，只是用于方便聚合来自多天的信息
 */
open class Month(val year: Int, val month: Int) {

    companion object {

        @JvmStatic
        fun fromCalendar(cal: Calendar): Month {
            return Month(cal.getYear(), cal.getMonth())
        }

        @JvmStatic
        fun fromMillis(millis: Long) = fromCalendar(millis.calendar())

    }

    fun getLastDayCalendar(): Calendar {
        return now2().apply {
            set(year, month, daysInMonth())
        }
    }

    fun getFirstDayCalendar(): Calendar {
        return now2().apply {
            set(year, month, 1)
        }
    }

    fun daysInMonth(): Int {
        return getFirstDayCalendar().getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Recomputed on every read by stepping nextDay from the first day daysInMonth() times, e.g. 29
     * entries for a leap-year February.
     */
    val days: List<Day> get() {
        var day = Day.ofCalendar(getFirstDayCalendar())
        return (1..daysInMonth()).map {
            val current = day
            day = day.nextDay()
            current
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so an instance of a subclass of this open class never equals a plain
        // Month.
        if (javaClass != other?.javaClass) return false

        other as Month

        if (year != other.year) return false
        if (month != other.month) return false

        return true
    }

    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        return result
    }

    /**
     * Unlike the first/last-day helpers, today's day of month is kept, capped at this month's length.
     */
    fun toCalendar(): Calendar {
        return now2().apply {
            val today = get(Calendar.DAY_OF_MONTH)
            set(Calendar.DAY_OF_MONTH, 1)
            // Day is already 1 here, so the year and month change lands inside the target month;
            // with today the 31st and a 28-day February, the final day is 28.
            setYear(year)
            setMonth(month)
            set(Calendar.DAY_OF_MONTH, minOf(today, getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
    }

    override fun toString(): String {
        return "Month(year=$year, month=$month)"
    }
}
