package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.formatMillis
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.WeightChartData.WeightMonthChartData
import com.rallavex.pawfit.mvp.model.jsonbean.WeightChartData.WeightWeekChartData
import com.rallavex.pawfit.mvp.model.jsonbean.WeightChartData.WeightYearChartData
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import java.text.SimpleDateFormat
import kotlin.math.max
import kotlin.math.min

/**
 * Aggregated chart data that back the chart card.
 */
class PetWeightChartViewData {

    /**
     * Latest recorded body information points.
     */
    var latestBodyInfo: PetBodyInfo? = null
    var secondLatestBodyInfo: PetBodyInfo? = null
    var thirdLatestBodyInfo: PetBodyInfo? = null
    var validBodyInfoCount: Int = 0

    var weekIndex: Int = 0
    var monthIndex: Int = 0
    var yearIndex: Int = 0

    val weekChartDataList: MutableList<WeightWeekChartData> = mutableListOf()
    val monthChartDataList: MutableList<WeightMonthChartData> = mutableListOf()
    val yearChartDataList: MutableList<WeightYearChartData> = mutableListOf()

    var previousWeekCount: Int = -1
    var previousMonthCount: Int = -1
    var previousYearCount: Int = -1

    val yearMonthDayFormat: SimpleDateFormat =
        createFormat(getString2(R.string.year_month_day))
    val monthDayFormat: SimpleDateFormat =
        createFormat(getString2(R.string.month_day))
    val yearMonthFormat: SimpleDateFormat =
        createFormat(getString2(R.string.year_month))

    val yearCount: Int get() {
        return yearChartDataList.size
    }

    val monthCount: Int get() {
        return monthChartDataList.size
    }

    val weekCount: Int get() {
        return weekChartDataList.size
    }

    /**
     * Returns the last weight point of the given records and the last target weight, both in pounds.
     */
    private fun buildDayPoint(
        recordsForDay: List<PetBodyInfo>?
    ): Pair<WeightChartItem?, Double?> {
        // A day with no records yields neither a point nor a target.
        if (recordsForDay == null) {
            return null to null
        }

        var weightInLb: Double? = null
        var targetInLb: Double? = null
        var latestTimestamp: Long = 0
        // Later records in the list overwrite earlier ones, so the point holds the last weighted
        // record's value and timestamp, and the target holds the last target seen.
        for (record in recordsForDay) {
            if (record.hasWeight()) {
                weightInLb = record.getWeightIn(WeightUnit.LB)
                latestTimestamp = record.timestamp
            }
            if (record.hasTargetWeight()) {
                targetInLb = record.getTargetWeightIn(WeightUnit.LB)
            }
        }

        // A weight whose timestamp is 0 produces no point.
        val chartItem = if (weightInLb != null && latestTimestamp > 0) {
            WeightChartItem(latestTimestamp, weightInLb)
        } else {
            null
        }
        return chartItem to targetInLb
    }

    private fun compareDays(first: Day, second: Day): Int {
        return when {
            first.year != second.year -> first.year.compareTo(second.year)
            first.month != second.month -> first.month.compareTo(second.month)
            else -> first.day.compareTo(second.day)
        }
    }

    private fun compareMonths(first: Day, second: Day): Int {
        return when {
            first.year != second.year -> first.year.compareTo(second.year)
            else -> first.month.compareTo(second.month)
        }
    }

    /**
     * Rebuilds the weekly, monthly, and yearly datasets from the latest body information records.
     */
    fun updateChartData(pet: BasePetRecord) {
        val rawBodyInfoList = pet.bodyInfoHolder.bodyInfos
        // Target-only records are dropped from the latest entries and the count, but the grouping
        // below uses the raw list, so their targets still reach the charts. Newest first, as the
        // holder keeps records in the order they were loaded or added.
        val bodyInfoList = rawBodyInfoList.filterNot { it.hasOnlyTargetWeight() }.sortedByDescending { it.timestamp }
        val todayMillis = System.currentTimeMillis()

        weekChartDataList.clear()
        monthChartDataList.clear()
        yearChartDataList.clear()
        // The three newest entries of the filtered list; any of them is null when the list is
        // shorter.
        latestBodyInfo = bodyInfoList.getOrNull(0)
        secondLatestBodyInfo = bodyInfoList.getOrNull(1)
        thirdLatestBodyInfo = bodyInfoList.getOrNull(2)
        validBodyInfoCount = bodyInfoList.size

        val recordsByDay = rawBodyInfoList
            .toList()
            .groupBy { Day.ofMillis(it.timestamp) }
        val currentDay = Day.ofMillis(todayMillis)
        // Zero timestamps are skipped when finding the earliest day. With no dated record this
        // falls back to today, so each list below gets at least one entry.
        val minDay = bodyInfoList.filter { it.timestamp != 0L }.minOfOrNull { it.timestamp }?.let { Day.ofMillis(it) } ?: Day.ofMillis(todayMillis)


        AppLog.debugTagged(TAG,"currentDay = ${currentDay},minDay = ${minDay}, bodyInfoList.size = ${rawBodyInfoList.size}")
        /****************************************************************week数据*********************************************************/
        // Walk week by week from the week of the earliest record up to the current week.
        var cursor = minDay.startOfWeek()
        var lastValidTarget: Double? = null

        // Inclusive of today, so the current week is always built.
        while (compareDays(cursor, currentDay) <= 0) {
            val weekData = MutableList<WeightChartItem?>(7) { idx ->
                null
            }
            var end = cursor
            // The first week starts on day 1 of minDay's week, and the inner loop fills up to day
            // 7. Later weeks start on day 1 because the cursor moves to the day after end.
            var dayInWeek = end.dayInWeek //[1,7]
            val pairDay = buildDayPoint(recordsByDay[cursor])
            val item = pairDay.first
            val itemTarget = pairDay.second
            weekData.set(dayInWeek -1,item)
            // The target carries across days and weeks, so a week with no target shows the last
            // one seen before it.
            itemTarget?.let {
                lastValidTarget = it
            }

            while (dayInWeek < 7) {
                end = end.nextDay()
                val pairI = buildDayPoint(recordsByDay[end])
                val item = pairI.first
                val itemTarget = pairI.second
                weekData.set(dayInWeek,item)
                itemTarget?.let {
                    lastValidTarget = it
                }
                dayInWeek++
            }

            // The cursor is always the week's first day, so the label starts there even when the
            // first week's data starts later.
            val formattedStart = cursor
            // The end date carries the year only when the week spans two years
            val dateFormat = if (formattedStart.year == end.year) {
                monthDayFormat
            } else {
                yearMonthDayFormat
            }
            val label = String.format(
                getString2(R.string.week_range_format),
                yearMonthDayFormat.formatMillis(formattedStart.startMillis),
                dateFormat.formatMillis(end.startMillis)
            )
            weekChartDataList.add(
                WeightChartData.WeightWeekChartData(
                    lastValidTarget,
                    label,
                    weekData
                )
            )
            cursor = end.nextDay()
        }

        /****************************************************************month数据*********************************************************/
        val monthAvgDataList = mutableListOf<MonthAvgWeightData>()
        // monthIterator is the month's last day; nextDay() on it gives the first day of the
        // following month.
        var monthDayList = minDay.days
        var monthIterator = monthDayList.last()
        lastValidTarget = null

        // Runs through the current month inclusive.
        while (compareMonths(currentDay, monthIterator) >= 0) {
            val monthAvgData = MonthAvgWeightData(monthIterator)
            // Seeded with the value carried from earlier months, so a month with no target keeps
            // the previous one; any target inside the month overrides it.
            monthAvgData.average = lastValidTarget

            val monthData = MutableList<WeightChartItem?>(monthDayList.size) { idx ->
                null
            }

            monthDayList.forEachIndexed { index, day ->
                recordsByDay[day]?.let { record ->
                    val pair = buildDayPoint(record)
                    val item = pair.first
                    val itemTarget = pair.second
                    item?.let {
                        monthData.set(index,it)
                        monthAvgData.addWeight(it.weightLbValue)
                    }
                    itemTarget?.let {
                        monthAvgData.average = it
                    }
                }
            }

            // Carried into the next month's seed.
            lastValidTarget = monthAvgData.average
            val monthLabel = yearMonthFormat.format(monthIterator.startMillis)
            val monthCalendar = monthIterator.toCalendar2()
            monthChartDataList.add(
                WeightChartData.WeightMonthChartData(
                    lastValidTarget,
                    monthLabel,
                    monthCalendar,
                    monthData
                )
            )
            monthAvgDataList.add(monthAvgData)
            monthDayList = monthIterator.nextDay().days
            monthIterator = monthDayList.last()
        }

        /****************************************************************year数据*********************************************************/
        if (monthAvgDataList.isNotEmpty()) {
            var alignedIndex = 0
            lastValidTarget = null
            while (alignedIndex < monthAvgDataList.size) {
                val yearData = MutableList<WeightChartItem?>(12) { idx ->
                    null
                }
                val startMonth = monthAvgDataList[alignedIndex].month
                AppLog.debugTagged(TAG,"startMonth = ${startMonth.month} ${startMonth.year}")
                // Fills one row of up to 12 months. The first row can start mid-year, at the
                // earliest month.
                for (monthIndex in 0 until 12) {
                    val currentEntry = monthAvgDataList[alignedIndex]
                    val currentMonth = currentEntry.month
                    AppLog.debugTagged(TAG,"currentMonth = ${currentMonth.month} ${currentMonth.year}")
                    val computedAverage = currentEntry.computeAverage()
                    computedAverage?.let {
                        val item = WeightChartItem(currentMonth.getFirstDayCalendar().timeInMillis,it)
                        // The month value is used as a 0-based slot (0..11), matching the 12-slot
                        // row.
                        yearData.set(currentMonth.month,item)
                    }
                    currentEntry.average?.let {
                        lastValidTarget = it
                    }
                    alignedIndex += 1
                    // Ends the row after the 11th month index or when the months run out, so each
                    // row covers one calendar year.
                    if (alignedIndex >= monthAvgDataList.size || currentMonth.month >= 11) {
                        break
                    }
                }

                yearChartDataList.add(
                    WeightChartData.WeightYearChartData(
                        lastValidTarget,
                        startMonth.getFirstDayCalendar(),
                        yearData
                    )
                )
            }
        }

        // When the number of weeks changed, the selection jumps to the newest week; otherwise it
        // stays, clamped to range. The initial -1 makes the first update select the newest.
        val newWeekCount = weekChartDataList.size
        weekIndex = when {
            previousWeekCount != newWeekCount -> newWeekCount - 1
            else -> clampIndex(weekIndex, newWeekCount)
        }
        previousWeekCount = newWeekCount

        val newMonthCount = monthChartDataList.size
        monthIndex = when {
            previousMonthCount != newMonthCount -> newMonthCount - 1
            else -> clampIndex(monthIndex, newMonthCount)
        }
        previousMonthCount = newMonthCount

        val newYearCount = yearChartDataList.size
        yearIndex = when {
            previousYearCount != newYearCount -> newYearCount - 1
            else -> clampIndex(yearIndex, newYearCount)
        }
        previousYearCount = newYearCount
        AppLog.debugTagged(TAG, "weeksize = ${weekCount},monthsize = ${monthCount},yearsize = ${yearCount}")
    }

    /**
     * Constrains the index within the valid range for the given size.
     */
    fun clampIndex(index: Int, size: Int): Int {
        val lower = 0
        val upper = size - 1
        // When size is 0 this returns -1, because the upper bound is applied last.
        return min(max(index, lower), upper)
    }

    /**
     * Advances to the next month slot if available.
     *
     * @return true when the index changed.
     */
    fun moveToNextMonth(): Boolean {
        if (canAdvance(monthIndex, monthCount)) {
            monthIndex += 1
            return true
        }
        return false
    }

    /**
     * Advances to the next week slot if available.
     *
     * @return true when the index changed.
     */
    fun moveToNextWeek(): Boolean {
        if (canAdvance(weekIndex, weekCount)) {
            weekIndex += 1
            return true
        }
        return false
    }

    /**
     * Advances to the next year slot if available.
     *
     * @return true when the index changed.
     */
    fun moveToNextYear(): Boolean {
        if (canAdvance(yearIndex, yearCount)) {
            yearIndex += 1
            return true
        }
        return false
    }

    /**
     * Moves back to the previous month slot if available.
     *
     * @return true when the index changed.
     */
    fun moveToPreviousMonth(): Boolean {
        if (canRetreat(monthIndex, monthCount)) {
            monthIndex -= 1
            return true
        }
        return false
    }

    /**
     * Moves back to the previous week slot if available.
     *
     * @return true when the index changed.
     */
    fun moveToPreviousWeek(): Boolean {
        if (canRetreat(weekIndex, weekCount)) {
            weekIndex -= 1
            return true
        }
        return false
    }

    /**
     * Moves back to the previous year slot if available.
     *
     * @return true when the index changed.
     */
    fun moveToPreviousYear(): Boolean {
        if (canRetreat(yearIndex, yearCount)) {
            yearIndex -= 1
            return true
        }
        return false
    }

    /**
     * @return the month data currently selected.
     */
    fun getMonthChartData(): WeightMonthChartData? = monthChartDataList.getOrNull(monthIndex)

    /**
     * @return the week data currently selected.
     */
    fun getWeekChartData(): WeightWeekChartData? = weekChartDataList.getOrNull(weekIndex)

    /**
     * @return the year data currently selected.
     */
    fun getYearChartData(): WeightYearChartData? = yearChartDataList.getOrNull(yearIndex)

    companion object {
        const val TAG = "PetWeightChartViewData"

        /**
         * @param index current position
         * @param count number of available slots
         * @return true when the dataset can move backwards.
         */
        fun canRetreat(index: Int, count: Int): Boolean = index > 0 && index <= count - 1

        /**
         * @param index current position
         * @param count number of available slots
         * @return true when the dataset can move forwards.
         */
        fun canAdvance(index: Int, count: Int): Boolean = index < count - 1 && index >= 0
    }
}
