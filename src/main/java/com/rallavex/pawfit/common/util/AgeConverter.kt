/*
 * Converts between dates written as yyyyMMdd integers and Calendar values, and derives ages from
 * them. splitDate and toMillis read those integers, dateBefore and toDateInt build them, and
 * calculateAge counts whole years and months from a given date up to the present. Every
 * current-time value comes from now2, so results follow the device clock.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.getDayOfMonth
import com.rallavex.pawfit.ext.getMonth
import com.rallavex.pawfit.ext.getYear
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.setDayOfMonth
import com.rallavex.pawfit.ext.setMonth
import com.rallavex.pawfit.ext.setYear
import com.rallavex.pawfit.ext.startOfDayMillis
import java.util.Calendar

object AgeConverter {

    /**
     * Pure arithmetic with no range checks: 12345678 splits into (1234, 56, 78), so invalid months
     * or days pass straight through.
     */
    fun splitDate(date: Int): Triple<Int,Int,Int>{
        val day = date % 100
        val month = date / 100 % 100
        val year = date / 10000
        return Triple(year,month,day)
    }


    fun calculateAge(date:Int):Pair<Int,Int>{
        val today = now2()
        today.setYear(date / 10000)
        // Calendar months are zero-based, hence the -1; the day set next never affects the result,
        // which compares only years and months.
        today.setMonth(date % 10000 / 100 -1)
        today.setDayOfMonth(date % 100)
        val now = now2()
        val yearCount = now.getYear() - today.getYear()
        var monthCount = now.getMonth()  - today.getMonth()
        // monthCount lies in -11..11, so the truncating division yields -1 only when monthCount is
        // negative. Example: 5 years apart, with the given month index 8 and the current index 2,
        // gives monthCount -6, year 4, then months 6.
        var year = yearCount + (monthCount - 11) / 12
        if (monthCount < 0){
            monthCount %= 12
            monthCount += 12
        }

        return Pair(year,monthCount)
    }

    fun toMillis(date:Int):Long{
        val calendar = now2()
        val triple = splitDate(date)
        // set changes only year, month and day, so the time of day here still comes from now2.
        calendar.set(triple.first,triple.second-1,triple.third)
        calendar.startOfDayMillis()
        return calendar.timeInMillis
    }



    /**
     * 获取多少年多少月之前的日期，格式为 yyyyMMdd
     */
    fun dateBefore(years:Int,months:Int): Int {
        // Years are subtracted before months; Calendar.add clamps the day when the target month is
        // shorter, so day 31 minus one month lands on the previous month's last day.
        val calendar = now2()
        calendar.add(Calendar.YEAR, -years)
        calendar.add(Calendar.MONTH, -months)
        // +1 turns the zero-based month back into 1 to 12 before packing as yyyyMMdd.
        return calendar.getYear() * 10000 + (calendar.getMonth()+1) * 100 + calendar.getDayOfMonth()
    }

    /**
     * 将毫秒时间转换为 yyyyMMdd 格式的数字
     */
    fun Long.toDateInt():Long{
        val calendar = this.calendar()
        return calendar.getYear() * 10000L + (calendar.getMonth()+1) * 100 + calendar.getDayOfMonth()
    }


}
