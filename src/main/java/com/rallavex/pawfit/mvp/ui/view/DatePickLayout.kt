/*
 * Provides a three-wheel year, month and day picker limited to a minimum and maximum date.
 * setupWheels must run first: it clamps the start date into range, fills the wheels with
 * decimal-string labels and installs the selection listeners. Each listener reads all three wheels
 * back into currentYear, currentMonth and currentDate, and rebuilds the day list when the month
 * length changes. When the picked date falls outside the range, the listener snaps the state and
 * wheels to the nearest bound through applyCalendarToWheels. Scrolling one wheel disables the
 * other two until a selection settles, and then all are enabled again.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.databinding.LayoutDatePickerBinding
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.getDayOfMonth
import com.rallavex.pawfit.ext.getMonth
import com.rallavex.pawfit.ext.getYear
import com.rallavex.pawfit.mvp.ui.view.whellview.WheelView
import java.util.Calendar
import kotlin.properties.Delegates

class DatePickLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    companion object {

        const val TAG = "DatePickLayout"
    }

    private val binding: LayoutDatePickerBinding =
        LayoutDatePickerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The delegates are kept as fields backing the three properties below; reading currentYear,
     * currentMonth or currentDate before setupWheels assigns them throws IllegalStateException.
     */
    private val yearDelegate = Delegates.notNull<Int>()
    private val monthDelegate = Delegates.notNull<Int>()
    private val dateDelegate = Delegates.notNull<Int>()
    var currentYear by yearDelegate
    /**
     * Holds a 1-based month (January is 1), unlike Calendar's zero-based month, so values are
     * shifted by one on the way in and out.
     */
    var currentMonth by monthDelegate
    var currentDate by dateDelegate
    /**
     * Wheel labels in display order; the selected getters index into them with each wheel's
     * selected position, so each list must be replaced together with its wheel's data.
     */
    var yearItem: List<String> = ArrayList()
    var monthItem: List<String> = ArrayList()
    var dateItem: List<String> = ArrayList()


    /**
     * Applies year/month/day wheels to match [calendar], using the given list indices.
     */
    private fun applyCalendarToWheels(
        yearList: List<String>,
        monthList: List<String>,
        calendar: Calendar
    ) {
        AppLog.debugTagged(
            TAG,
            "${calendar.getYear()} ${calendar.getMonth() + 1}  " +
                "${yearList.indexOf(calendar.getYear().toString())} " +
                "${monthList.indexOf((calendar.getMonth() + 1).toString())}"
        )

        // indexOf matches label text, so the year must appear in yearList; setDefault runs only
        // when the wheel is not already on that index.
        val yearIx = yearList.indexOf(calendar.getYear().toString())
        if (binding.wvYear.getSelected() != yearIx) {
            binding.wvYear.setDefault(yearIx)
        }

        val monthIx = monthList.indexOf((calendar.getMonth() + 1).toString())
        if (binding.wvMonth.getSelected() != monthIx) {
            binding.wvMonth.setDefault(monthIx)
        }

        // The day list is resized before the day index is set, so snapping to 29 February 2024
        // first grows a 28-entry list to 29 entries and index 28 exists.
        val boundaryDays = daysInMonth(calendar.getYear(), calendar.getMonth() + 1)
        if (boundaryDays != dateItem.size) {
            rebuildDateItems(boundaryDays)
        }
        val dayIx = calendar.getDayOfMonth() - 1 // dateItem starts at 1, so day n sits at index n - 1
        if (binding.wvDate.getSelected() != dayIx) {
            binding.wvDate.setDefault(dayIx)
        }
    }

    /**
     * Replaces the day labels with "1" to days and pushes them to the day wheel, changing dateItem
     * and the wheel data together so selectedDate stays in step.
     */
    private fun rebuildDateItems(days: Int) {
        val daysItems: ArrayList<String> = ArrayList()
        for (i in 1..days) {
            daysItems.add(i.toString())
        }
        dateItem = daysItems
        binding.wvDate.updateData(daysItems)
    }

    private fun setAllWheelsEnabled() {
        binding.wvYear.setEnable(true)
        binding.wvMonth.setEnable(true)
        binding.wvDate.setEnable(true)
    }

    /**
     * Each getter parses the label under the wheel's selected index, giving a 1-based day, a
     * 1-based month and a full year.
     */
    val selectedDate: Int
        get() = dateItem[binding.wvDate.getSelected()].toInt()
    val selectedMonth: Int
        get() = monthItem[binding.wvMonth.getSelected()].toInt()
    val selectedYear: Int
        get() = yearItem[binding.wvYear.getSelected()].toInt()

    /**
     * If [selectedYear],[selectedMonth],[selectedDate] falls outside [minTime]..[maxTime], return
     * the nearest boundary calendar; otherwise null.
     */
    private fun clampToRange(
        minTime: Calendar,
        maxTime: Calendar,
        day: Int? = null
    ): Calendar? {
        // The month is shifted to zero-based so it compares directly with Calendar months.
        val year = selectedYear
        val month = selectedMonth - 1
        val day = day ?: selectedDate
        // The upper bound is checked first, from year down to day; with maxTime 15 June 2024
        // (month 5), a pick of 1 July 2024 gives month 6 > 5 and returns maxTime.
        if (year > maxTime.getYear()) {
            return maxTime
        }

        if (year == maxTime.getYear()) {
            if (month > maxTime.getMonth()) {
                return maxTime
            }

            if (month == maxTime.getMonth()) {
                if (day > maxTime.getDayOfMonth()) {
                    return maxTime
                }
            }
        }


        // Reached only when the pick is not after maxTime; the same cascade then tests for a date
        // before minTime.
        if (year < minTime.getYear()) {
            return minTime
        }

        if (year == minTime.getYear()) {
            if (month < minTime.getMonth()) {
                return minTime
            }

            if (month == minTime.getMonth()) {
                if (day < minTime.getDayOfMonth()) {
                    return minTime
                }
            }
        }

        return null
    }

    /**
     * month is 1-based; February uses the Gregorian leap rule, so 2000 gives 29 and 1900 gives 28,
     * and every unlisted month gets 30.
     */
    private fun daysInMonth(year: Int, month: Int): Int {

        when (month) {
            1, 3, 5, 10, 12, 7, 8 -> {
                return 31
            }

            2 -> {
                return if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    29
                } else {
                    28
                }
            }

            else -> {
                return 30
            }
        }
    }

    private fun clamp(value: Int, min: Int, max: Int): Int {
        return Math.min(max, Math.max(min, value))
    }

    fun setupWheels(currentTime: Calendar, minTime: Calendar, maxTime: Calendar) {

        val minYear = minTime.getYear()
        val maxYear = maxTime.getYear()

        val diffYear = maxYear - minYear

        // The start date is currentTime limited to minTime..maxTime by milliseconds, so a
        // currentTime earlier than minTime starts the wheels on minTime.
        val initTime = (Math.min(
                Math.max(currentTime.timeInMillis, minTime.timeInMillis),
                maxTime.timeInMillis
            )).calendar()!!

        //Year
        val yearItem: ArrayList<String> = ArrayList()
        // One label per year from minYear to maxYear inclusive, so 2020 and 2024 give five
        // entries; nothing is added when maxYear is below minYear.
        for (i in 0..diffYear) {
            yearItem.add((minYear + i).toString())
        }
        this.yearItem = yearItem
        binding.wvYear.setData(yearItem)
        val initialYearString = initTime.getYear().toString()
        val initialYearIndex = this.yearItem.indexOf(initialYearString)
        binding.wvYear.setDefault(initialYearIndex)

        //Month
        val monthItem: ArrayList<String> = ArrayList()
        for (i in 1..12) {
            monthItem.add((i).toString())
        }
        this.monthItem = monthItem
        binding.wvMonth.setData(monthItem)
        val initialMonthString = (initTime.getMonth() + 1).toString()
        val initialMonthIndex = this.monthItem.indexOf(initialMonthString)
        binding.wvMonth.setDefault(initialMonthIndex)

        //Date
        val days = daysInMonth(
            initialYearString.toInt(),
            initialMonthString.toInt()
        )
        // The first day list matches the start month's length, so the start day always has an
        // entry.
        val daysItems: ArrayList<String> = ArrayList()
        for (i in 1..days) {
            daysItems.add(i.toString())
        }
        this.dateItem = daysItems
        binding.wvDate.setData(daysItems)
        val initialDateString = initTime.getDayOfMonth().toString()
        val initialDateIndex = this.dateItem.indexOf(initialDateString)
        binding.wvDate.setDefault(initialDateIndex)

        //Setup current value
        currentYear = initTime.getYear()
        currentMonth = initTime.getMonth() + 1
        currentDate = initTime.getDayOfMonth()

        binding.wvYear.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemSelected(index: Int, item: String?) {

                // All three wheels are read back because a year change can leave the day invalid
                // for the month or the date outside the range.
                currentYear = selectedYear
                currentMonth = selectedMonth
                currentDate = selectedDate

                // date keeps the day label picked before any rebuild, and clampToRange tests with
                // it rather than with the possibly shorter new list.
                val date = selectedDate
                val days = daysInMonth(currentYear, currentMonth)
                // With 29 February 2024 selected, switching to 2023 gives 28 days against 29
                // labels, so the list is rebuilt and currentDate drops from 29 to 28.
                if (days != dateItem.size) {
                    rebuildDateItems(days)
                    currentDate = Math.min(currentDate, days)
                }

                clampToRange(minTime, maxTime, date)?.let {
                    currentYear = it.getYear()
                    currentMonth = it.getMonth() + 1
                    currentDate = it.getDayOfMonth()
                    applyCalendarToWheels(this@DatePickLayout.yearItem, this@DatePickLayout.monthItem, it)
                }
                // Re-enables the wheels disabled in onItemScrolled once the selection settles.
                setAllWheelsEnabled()

            }

            override fun onItemScrolled(index: Int, item: String?) {
                // While the year wheel moves, the other two are locked so only one wheel changes
                // at a time.
                binding.wvMonth.setEnable(false)
                binding.wvDate.setEnable(false)
            }
        })

        // Same flow as the year listener, since a month change can also alter the number of days
        // and push the date past a bound.
        binding.wvMonth.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemSelected(index: Int, item: String?) {

                currentYear = selectedYear
                currentMonth = selectedMonth
                currentDate = selectedDate

                val days = daysInMonth(
                    currentYear,
                    currentMonth
                )
                val date = selectedDate

                if (days != dateItem.size) {
                    rebuildDateItems(days)
                    currentDate = Math.min(currentDate, days)
                }

                clampToRange(minTime, maxTime, date)?.let {
                    currentYear = it.getYear()
                    currentMonth = it.getMonth() + 1
                    currentDate = it.getDayOfMonth()
                    applyCalendarToWheels(this@DatePickLayout.yearItem, this@DatePickLayout.monthItem, it)
                }
                setAllWheelsEnabled()
            }

            override fun onItemScrolled(index: Int, item: String?) {
                binding.wvDate.setEnable(false)
                binding.wvYear.setEnable(false)
            }
        })

        binding.wvDate.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemSelected(index: Int, item: String?) {

                currentYear = selectedYear
                currentMonth = selectedMonth
                currentDate = selectedDate

                // A day change keeps the month length, so no rebuild is needed and clampToRange
                // reads the day straight from the wheel.
                clampToRange(minTime, maxTime)?.let {
                    currentYear = it.getYear()
                    currentMonth = it.getMonth() + 1
                    currentDate = it.getDayOfMonth()
                    applyCalendarToWheels(this@DatePickLayout.yearItem, this@DatePickLayout.monthItem, it)
                }
                setAllWheelsEnabled()
            }

            override fun onItemScrolled(index: Int, item: String?) {
                binding.wvMonth.setEnable(false)
                binding.wvYear.setEnable(false)
            }
        })
    }


}
