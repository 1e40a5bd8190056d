/*
 * Builds a date-and-time picker from four wheels: a day wheel covering a run of days ending at the
 * day of now, a 1–12 hour wheel, an AM/PM wheel, and a 00–59 minute wheel. initWithTime fills the
 * wheels, selects the entry matching currentTime, and registers listeners that write each
 * selection back into the caller's currentTime Calendar. After each change, adjustMax and then
 * adjustMin pull the wheels and currentTime back inside maxTime and minTime, so minTime wins if
 * the two conflict. The hour24Of and setHour12 helpers convert between the two 12-hour wheels and
 * a 0–23 hour.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutTimePicker12Binding
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.formatDate
import com.rallavex.pawfit.ext.getHourOfDay
import com.rallavex.pawfit.ext.getMinute
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isSameDay
import com.rallavex.pawfit.ext.setDateFrom
import com.rallavex.pawfit.ext.setHourOfDay
import com.rallavex.pawfit.ext.setMinute
import com.rallavex.pawfit.mvp.ui.view.whellview.WheelView
import java.util.Calendar

class TimePick12Layout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "TimePickLayout"
    }

    /**
     * The pattern comes from the month_day string resource; it labels every day except the one
     * that is the same day as now.
     */
    private val dateFormat = createFormat(getString2(R.string.month_day))

    private lateinit var binding: LayoutTimePicker12Binding


    init {
        // Inflation attaches the layout to this view, so the wheels exist as soon as construction
        // finishes and before initWithTime is called.
        binding = LayoutTimePicker12Binding.inflate(LayoutInflater.from(context), this, true)
    }

    fun Int.clamp(min: Int, max: Int): Int {
        return Math.min(max, Math.max(min, this))
    }

    /**
     * @param daysBefore Create how many days before today (not include today)
     */
    fun initWithTime(
        now: Calendar,
        currentTime: Calendar,
        minTime: Calendar,
        maxTime: Calendar,
        daysBefore: Int = 7,
    ) {

        // Acts only when the selected day is at or past maxIndex. A later day snaps back to
        // maxIndex, and the day from maxTime is applied to currentTime. On that day a later hour
        // drops to maxTime's hour, and at that hour a later minute drops to its minute. For
        // example, with a max of 14:30 and a selection of 16:45, the result is 14:30.
        fun adjustMax(i: Int, currentTime: Calendar, maxTime: Calendar) {
            if (binding.wvDate.selected < i) return
            if (binding.wvDate.selected > i) {
                currentTime.setDateFrom(maxTime)
                binding.wvDate.setDefault(i)
            }
            if (binding.hour24Of >= maxTime.getHourOfDay()) {
                if (binding.hour24Of > maxTime.getHourOfDay()) {
                    binding.setHour12(maxTime.getHourOfDay())
                    currentTime.setHourOfDay(maxTime.getHourOfDay())
                }
                if (binding.wvMinute.selected > maxTime.getMinute()) {
                    currentTime.setMinute(maxTime.getMinute())
                    binding.wvMinute.setDefault(maxTime.getMinute())
                }
            }
        }

        // Mirrors adjustMax for the lower bound: an earlier day, hour or minute is raised to
        // minIndex or to minTime's hour and minute.
        fun adjustMin(i: Int, currentTime: Calendar, minTime: Calendar) {
            if (binding.wvDate.selected > i) return
            if (binding.wvDate.selected < i) {
                currentTime.setDateFrom(minTime)
                binding.wvDate.setDefault(i)
            }
            if (binding.hour24Of <= minTime.getHourOfDay()) {
                if (binding.hour24Of < minTime.getHourOfDay()) {
                    binding.setHour12(minTime.getHourOfDay())
                    currentTime.setHourOfDay(minTime.getHourOfDay())
                }
                if (binding.wvMinute.selected < minTime.getMinute()) {
                    currentTime.setMinute(minTime.getMinute())
                    binding.wvMinute.setDefault(minTime.getMinute())
                }
            }
        }

        val days = mutableListOf<Calendar>()
        // Index 0 is daysBefore days before now and index daysBefore is now's day, so daysBefore =
        // 7 yields 8 entries.
        for (i in 0..daysBefore) {
            val day = now.timeInMillis.calendar()
            day.add(Calendar.DATE, i - daysBefore)
            days.add(day)
        }
        // init date and it's callback
        val minIndex =
            days.indexOfFirst { it.isSameDay(minTime) }.takeIf { it != -1 } ?: 0
        val maxIndex =
            days.indexOfLast { it.isSameDay(maxTime) }.takeIf { it != -1 } ?: 0
        // If currentTime's day is outside the list, the wheel opens on minIndex when currentTime
        // is before minTime and on maxIndex otherwise.
        val defaultIndex = days.indexOfLast { it.isSameDay(currentTime) }.let {
            when {
                it != -1 -> it
                currentTime.timeInMillis < minTime.timeInMillis -> minIndex
                else -> maxIndex
            }
        }
        binding.wvDate.setData(days.map {
            if (it.isSameDay(now)) getString2(R.string.today) else dateFormat.formatDate(it.time)
        })
        binding.wvDate.setDefault(defaultIndex)
        binding.wvDate.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemSelected(position: Int, text: String) {
                // The chosen day is rebuilt as days[0] plus the selected index, which matches the
                // list because the entries are consecutive days.
                val dayChoose = days[0].timeInMillis.calendar()
                dayChoose.add(Calendar.DATE, binding.wvDate.selected)
                currentTime.setDateFrom(dayChoose)
                adjustMax(maxIndex, currentTime, maxTime)
                adjustMin(minIndex, currentTime, minTime)
            }

            override fun onItemScrolled(position: Int, text: String?) = Unit
        })


        // init hour and it's callback
        binding.wvHour.setData((1..12).map { "%02d".format(it) })
        binding.wvHour.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemSelected(position: Int, text: String) {

                // The hour is taken from both the hour and AM/PM wheels, so a change on either one
                // yields the same 24-hour value.
                currentTime.setHourOfDay(binding.hour24Of)
                adjustMax(maxIndex, currentTime, maxTime)
                adjustMin(minIndex, currentTime, minTime)

            }

            override fun onItemScrolled(position: Int, text: String?) = Unit
        })
        binding.wvAa.setData(listOf(getString2(R.string.AM), getString2(R.string.PM)))
        binding.wvAa.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemSelected(position: Int, text: String) {

                // Switching AM/PM alone shifts the hour by 12, for example 03 AM to 15.
                currentTime.setHourOfDay(binding.hour24Of)
                adjustMax(maxIndex, currentTime, maxTime)
                adjustMin(minIndex, currentTime, minTime)
            }

            override fun onItemScrolled(position: Int, text: String?) = Unit
        })

        // This runs only after both hour wheels have their data, so their default indexes refer to
        // filled lists.
        currentTime.let {
            binding.setHour12(it.getHourOfDay())
        }

        // init minute and it's callback
        binding.wvMinute.setData((0 until 60).map { "%02d".format(it) })
        // clamp keeps the default index within the 60 minute entries.
        binding.wvMinute.setDefault(currentTime.getMinute().clamp(0, 59))
        binding.wvMinute.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemSelected(position: Int, text: String) {
                currentTime.setMinute(binding.wvMinute.selected.clamp(0, 59))
                adjustMax(maxIndex, currentTime, maxTime)
                adjustMin(minIndex, currentTime, minTime)
            }

            override fun onItemScrolled(position: Int, text: String?) = Unit
        })


    }

    /**
     * Maps the wheels' current selections to an hour of day.
     */
    private val LayoutTimePicker12Binding.hour24Of: Int
        get() {
            // Wheel index 0..11 stands for hours 1..12, and PM adds 12: index 2 ("03") with PM
            // gives 3 + 1... i.e. 2 + 1 + 12 = 15. Index 11 ("12") counts as 0, so 12 AM is 0 and
            // 12 PM is 12, keeping the result in 0..23.
            return (wvHour.selected.clamp(0, 11) + 1) % 12 + wvAa.selected * 12
        }

    /**
     * Inverse of hour24Of. For example, 15 gives 15 % 12 = 3, which selects index 2 ("03") with
     * PM, and 12 gives 0, which selects index 11 ("12") with PM.
     */
    private fun LayoutTimePicker12Binding.setHour12(value: Int) {
        // Hour 0 moves the hour wheel to index 11 ("12") and the AM/PM wheel to AM.
        if (value == 0) {
            wvHour.setDefault(11)
            wvAa.setDefault(0)
            return
        }
        // Integer division makes 12..23 count as PM and 1..11 as AM.
        val isPm = value / 12 >= 1
        val hour12 = value % 12
        wvHour.setDefault(if (hour12 == 0) 11 else hour12 - 1)
        wvAa.setDefault(if (isPm) 1 else 0)
    }
}
