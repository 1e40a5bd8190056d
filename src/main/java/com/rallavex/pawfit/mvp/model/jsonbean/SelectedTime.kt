/*
 * Stores a day offset with an hour and minute, orders them by offset, then hour, then minute, and
 * projects them onto a copied Calendar.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.ext.setHourOfDay
import com.rallavex.pawfit.ext.setMinute

import java.util.Calendar

/**
 * 选中的时间，仅仅记录时间，而非特定时间戳
 */
data class SelectedTime(var dateOffset: Int = 0, var hour: Int = 0, var minute: Int = 0) : Comparable<SelectedTime> {

    /**
     * Example: (0,9,30) against (0,9,45) gives -15, so the first sorts earlier.
     */
    override fun compareTo(other: SelectedTime): Int {
        if (other.dateOffset == dateOffset) {
            return if (other.hour == hour) {
                minute - other.minute
            } else {
                hour - other.hour
            }
        }
        return dateOffset - other.dateOffset
    }

    fun applyTo(time: Calendar): Calendar {
        val cal = Calendar.getInstance()
        // Copies the input first so the caller's Calendar stays unchanged.
        cal.time = time.time
        cal.add(Calendar.DATE, dateOffset)
        cal.setHourOfDay(hour)
        cal.setMinute(minute)
        return cal
    }
}
