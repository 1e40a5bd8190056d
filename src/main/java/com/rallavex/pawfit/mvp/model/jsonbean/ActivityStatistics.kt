/*
 * Holds one pet's activity records per Day and derives goal progress for days, weeks and months
 * from them. The span of browsable days is set by monthRange, taken from the plan code, and
 * shrinks to today alone when pid is -2. Lazy properties build the calendar from newest to oldest:
 * minDay, then days, then weeks, plus months. Selected and displayed ranges are mutable bounds
 * that move only to earlier months and never go past minDay. Day goal counts are cached in
 * goalCounts, while week and month counts are merged from them on each call.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.floorToMinute
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.setDayOfMonth
import com.rallavex.pawfit.ext.startOfDayMillis
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import java.util.Calendar

class ActivityStatistics(
    val pet: BasePetRecord
) {
    /**
     * Only a PetRecord carries a tracker, so any other record type gives null here.
     */
    val tracker: TrackerRecord? = (pet as? PetRecord)?.tracker
    val recordsByDay = HashMap<Day, List<ActivityRecord>>()
    /**
     * Caches results of goalCountOfDay; a null value is recomputed on the next lookup.
     */
    private val goalCounts = HashMap<Day, GoalCount?>()
    val today: Day = Day.ofCalendar(now2())
    val monthRange: Int = pet.notNullTrackerExtras.planSettings.planCode
    val isPremium = pet.notNullTrackerExtras.isPremium
    val isAllPets = pet.pid == -2L


    /**
     * 本地最小日期
     */
    val minDayCalendar by lazy {
        val cal = now2().timeInMillis.calendar()
        cal.setDayOfMonth(1)
        // This gives the first day of the month monthRange - 1 months back; for example, in June
        // with monthRange 3 it is 1 April.
        cal.add(Calendar.MONTH, -(monthRange - 1))
        cal.startOfDayMillis()
        cal
    }

    val minDay by lazy {
        if (isAllPets) {
            today
        } else {
            Day.ofCalendar(minDayCalendar)
        }
    }

    val initShowMinDay by lazy {
        if (isAllPets) {
            today
        } else {
            // The start is the first of the month holding the date six days ago, so on 3 June it
            // is 1 May.
            var cal = now2().timeInMillis.calendar()
            cal.add(Calendar.DAY_OF_MONTH, -6)
            cal.setDayOfMonth(1)
            cal.startOfDayMillis()
            if (cal.timeInMillis <= minDayCalendar.timeInMillis) {
                // This clamps to the oldest allowed day and reuses the same Calendar object as
                // minDayCalendar.
                cal = minDayCalendar
            }
            Day.ofCalendar(cal)
        }
    }

    var selectedStart = initShowMinDay
    var selectedEnd = initShowMinDay
    var displayStart = initShowMinDay
    var isAllSelected = false

    val days by lazy {
        if (isAllPets) {
            listOf(today)
        } else {
            // The list runs from today back to minDay inclusive, newest first, so index 0 is
            // today.
            val days = (today.daysBetween(minDay) + 1)
            val startTimeStamp = today.startMillis
            val listOfMillis = ArrayList<Day>(days)
            for (i in 0 until days) {
                val cal = startTimeStamp.calendar()
                cal.add(Calendar.DAY_OF_MONTH, -i)
                listOfMillis.add(Day.ofCalendar(cal))
            }
            listOfMillis
        }
    }
    var earliestDay: Day? = null

    val weeks by lazy {
        val weeksResult = ArrayList<Week>()
        var week: Week? = null
        // Days arrive newest first, so a week is closed when its day with dayInWeek 1 is added.
        for (day in days) {
            if (week == null) {
                week = Week()
            }
            week.plusAssign(day)
            if (day.dayInWeek == 1) {
                weeksResult.add(week)
                week = null
            }
        }
        week?.run {
            weeksResult.add(this)
        }
        // fill the empty slots of the current week around today
        val thisWeek = weeksResult[0]
        val daysOfThisWeek = thisWeek.days
        val todayDayInWeek = today.dayInWeek
        var currentDay = today
        // Slot i holds dayInWeek i + 1. With today at dayInWeek 4, this loop fills slots 2, 1, 0
        // backwards and the next loop fills slots 4 to 6 forwards. Each loop stops at the first
        // slot already filled.
        for (i in (todayDayInWeek - 2) downTo 0) {
            if (daysOfThisWeek[i] == null) {
                daysOfThisWeek[i] = currentDay.previousDay()
                currentDay = currentDay.previousDay()
            } else {
                break
            }
        }

        currentDay = today
        for (i in (todayDayInWeek until 7)) {
            if (daysOfThisWeek[i] == null) {
                daysOfThisWeek[i] = currentDay.nextDay()
                currentDay = currentDay.nextDay()
            } else {
                break
            }
        }
        weeksResult
    }

    private fun adjustDisplayStart(day: Day): Boolean {
        val old = displayStart
        val calendar = day.startMillis.calendar()
        calendar.setDayOfMonth(1)
        calendar.startOfDayMillis()
        val newWeek = Day.ofCalendar(calendar)
        // The bound only moves earlier. A day in March with displayStart in May snaps it to 1
        // March, or to minDay if that is no later.
        if (newWeek.startMillis < displayStart.startMillis) {
            displayStart = if (newWeek.startMillis <= minDay.startMillis) {
                minDay
            } else {
                newWeek
            }
        }
        // Returns true only when the bound actually changed.
        return old.startMillis != displayStart.startMillis
    }

    fun adjustSelectedStart(day: Day): Boolean {
        val old = selectedStart
        val calendar = day.startMillis.calendar()
        calendar.setDayOfMonth(1)
        calendar.startOfDayMillis()
        val newWeek = Day.ofCalendar(calendar)
        if (newWeek.startMillis < selectedStart.startMillis) {
            selectedStart = if (newWeek.startMillis <= minDay.startMillis) {
                minDay
            } else {
                newWeek
            }
        }
        return old.startMillis != selectedStart.startMillis
    }

    private fun adjustSelectedEnd(day: Day): Boolean {
        val old = selectedEnd
        val calendar = day.startMillis.calendar()
        calendar.setDayOfMonth(1)
        calendar.startOfDayMillis()
        val newWeek = Day.ofCalendar(calendar)
        if (newWeek.startMillis < selectedEnd.startMillis) {
            selectedEnd = if (newWeek.startMillis <= minDay.startMillis) {
                minDay
            } else {
                newWeek
            }
        }
        return old.startMillis != selectedEnd.startMillis
    }

    fun adjustDisplayRange(day: Day): Boolean {
        // Both calls run, with no short-circuit, so each bound gets adjusted.
        val displayChanged = adjustDisplayStart(day)
        val selectedChanged = adjustSelectedStart(day)
        return displayChanged || selectedChanged
    }

    fun adjustSelectedRange(day: Day): Boolean {
        val selectedEndChanged = adjustSelectedEnd(day)
        val selectedChanged = adjustSelectedStart(day)
        return selectedEndChanged || selectedChanged
    }

    /**
     * Keeps the oldest day reported so far; the reset methods fall back to it.
     */
    fun recordEarliestDay(day: Day) {
        val minDay = earliestDay
        if (minDay == null) {
            earliestDay = day
            return
        }
        if (day.startMillis < minDay.startMillis) {
            earliestDay = day
        }
    }

    fun resetDisplayStart() {
        displayStart = earliestDay ?: initShowMinDay
    }

    fun resetSelectedEnd() {
        selectedEnd = earliestDay ?: initShowMinDay
    }

    val months by lazy {
        var monthRange = monthRange
        // All-pets mode shows only the current month.
        if (isAllPets) {
            monthRange = 1
        }
        val timeInMillis = today.toCalendar().timeInMillis
        val list = ArrayList<Month>(monthRange)
        for (i in 0 until monthRange) {
            val cal = timeInMillis.calendar()
            cal.add(Calendar.MONTH, -i)
            list.add(Month.fromCalendar(cal))
        }
        list
    }


    private fun goalCountOfDay(day: Day): GoalCount? {
        return GoalCount.create(
            0,
            pet.goalType,
            pet.goal,
            recordsByDay[day]
        )
    }

    private fun goalCountOfMonth(month: Month): GoalCount? {
        var count: GoalCount? = null
        month.days.forEachIndexed { index, day ->
            if (recordsByDay[day] == null) {
                return@forEachIndexed
            }
            if (count == null) {
                count = GoalCount(pet.goal)
            }
            // Positions are 1-based indexes into month.days. Days without records are skipped, so
            // a month with no records yields null.
            count!!.merge(index + 1, getGoalCount(day))
        }
        return count
    }

    private fun goalCountOfWeek(week: Week): GoalCount? {
        var count: GoalCount? = null
        week.days.forEachIndexed { index, day ->
            if (day == null || recordsByDay[day] == null) {
                return@forEachIndexed
            }
            if (count == null) {
                count = GoalCount(pet.goal)
            }
            // Null slots, used for days outside the range, are skipped like days without records.
            count!!.merge(index + 1, getGoalCount(day))
        }
        return count
    }

    fun refreshGoals() {
        // Moves the current pet goal into the cached counts without rebuilding them.
        goalCounts.entries.forEach { (key, value) ->
            if (value == null) {
                return@forEach
            }
            value.target = pet.goal
        }
    }


    /**
     * 某一天活动量按小时统计
     * @return Key: 时间戳 [floorToMinute], value: pace 总和
     */
    fun getCountForHours(day: Day): Map<Long, Int> {
        val map = recordsByDay[day]
            ?.asSequence()
            ?.groupBy {
                // Records are grouped by their time after floorToMinute, and each group's pace is
                // summed; a day with no records gives an empty map.
                it.time.floorToMinute()
            }

        val counts = (map ?: emptyMap()).mapValues {
            it.value.asSequence().map { record -> record.pace }.sum()
        }.toMap()
        return counts
    }

    fun getGoalCount(day: Day): GoalCount? {
        // Today is rebuilt on every call, while other days are reused once a non-null count is
        // cached.
        if (goalCounts[day] == null || day == today) {
            goalCounts[day] = goalCountOfDay(day)
        }
        return goalCounts[day]
    }

    /**
     * Month and week counts are not cached and are merged again on each call.
     */
    fun getMonthGoalCount(month: Month): GoalCount? = goalCountOfMonth(month)

    fun getWeekGoalCount(week: Week): GoalCount? = goalCountOfWeek(week)

    companion object {
        @JvmStatic
        val defaultStart: Calendar
            get() {
                // Each access builds a new Calendar set to the first day of the month five months
                // back.
                val cal = now2().timeInMillis.calendar()
                cal.setDayOfMonth(1)
                cal.add(Calendar.MONTH, -5)
                cal.startOfDayMillis()
                return cal
            }
    }
}
