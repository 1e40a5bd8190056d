/*
 * Extension helpers over java.util.Calendar and epoch millis: field getters and setters, day
 * comparisons, start-of-day and minute truncation, and per-hour lists for one day. Fresh instances
 * come from now2() in the default time zone, and copies go through timeInMillis.calendar() so the
 * receiver is left alone, while the setters and startOfDayMillis mutate it.
 */
package com.rallavex.pawfit.ext

import java.util.Calendar
import kotlin.math.abs

fun Calendar.milliDiffInDays(other: Calendar): Int {
    // Signed and truncated toward zero: 36 hours after other gives 1, and 36 hours before gives
    // -1.
    return ((timeInMillis - other.timeInMillis) / (24 * 60 * 60 * 1000)).toInt()
}

fun Calendar.setDayOfMonth(value: Int) {
    set(Calendar.DAY_OF_MONTH, value)
}

/**
 * Calendar.set(year, month, day) leaves the receiver's time-of-day fields as they were.
 */
fun Calendar.setDateFrom(other: Calendar) {
    set(other.getYear(), other.getMonth(), other.getDayOfMonth())
}

fun Calendar.setDayOfWeek(value: Int) {
    set(Calendar.DAY_OF_WEEK, value)
}

fun Calendar.setHourOfDay(value: Int) {
    set(Calendar.HOUR_OF_DAY, value)
}

fun Calendar.setMillisecond(value: Int) {
    set(Calendar.MILLISECOND, value)
}

fun Calendar.setMinute(value: Int) {
    set(Calendar.MINUTE, value)
}

fun Calendar.setMonth(value: Int) {
    set(Calendar.MONTH, value)
}

fun Calendar.setSecond(value: Int) {
    set(Calendar.SECOND, value)
}

fun Calendar.setDateTimeFrom(other: Calendar) {
    set(other.getYear(), other.getMonth(), other.getDayOfMonth(), other.getHourOfDay(), other.getMinute())
}

fun Calendar.setYear(value: Int) = set(Calendar.YEAR, value)

/**
 * Both dates are copied onto fresh now2() instances, which share the current time of day, so only
 * the date parts differ.
 */
fun Calendar.daysBetweenIgnoringTime(other: Calendar) =
    now2().apply { setDateFrom(this@daysBetweenIgnoringTime) }
        .absDaysBetween(now2().apply { setDateFrom(other) })

fun Calendar.absDaysBetween(other: Calendar) =
    abs(((other.timeInMillis - timeInMillis) / (24 * 60 * 60 * 1000)).toInt())

fun Calendar.isSameDay(other: Calendar) =
    other.getDayOfMonth() == getDayOfMonth() && other.getMonth() == getMonth() && other.getYear() == getYear()

fun Calendar.isSameYear(other: Calendar) = other.getYear() == getYear()

/**
 * 设置到当天的起点0点，保持时区不变，即开始时间戳跟随时区变化。
 */
fun Calendar.startOfDayMillis(): Long {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return timeInMillis
}

fun Long.floorToMinute(): Long {
    // Drops the sub-minute remainder of the epoch millis: 125_000 becomes 120_000.
    return this - this % 60_000L
}

fun Calendar.clearSeconds(): Calendar {
    this[Calendar.SECOND] = 0
    this[Calendar.MILLISECOND] = 0
    return this
}

fun Long.calendar() = now2().apply {
    timeInMillis = this@calendar
}

fun Calendar.getDayOfMonth(): Int = get(Calendar.DAY_OF_MONTH)

/**
 * 5小时一次的key
 */
fun now5HoursKey(): String {
    // Counts whole 5-hour blocks since the epoch, so the key changes on epoch-based boundaries and
    // not on local clock hours.
    return ((now2().timeInMillis) / (5 * 60 * 60 * 1000)).toString()
}

/**
 * 1~7 星期日为1
 */
fun Calendar.getDayOfWeek(): Int = get(Calendar.DAY_OF_WEEK)

/**
 * ISO-8601 周一为1，周日为7
 */
fun Calendar.getIsoWeekday(): Int {
    // Shifts Sunday=1..Saturday=7 down by one mod 7: Sunday 1 gives 0, which maps to 7; Monday 2
    // gives 1; Saturday 7 gives 6.
    return when (val dow = (get(Calendar.DAY_OF_WEEK) + 6) % 7) {
        0 -> 7
        else -> dow
    }
}

fun Calendar.getHourOfDay(): Int = get(Calendar.HOUR_OF_DAY)

fun Calendar.getMillisecond() = get(Calendar.MILLISECOND)

fun Calendar.getMinute(): Int = get(Calendar.MINUTE)

fun Calendar.getMonth(): Int = get(Calendar.MONTH)

fun Calendar.getSecond(): Int = get(Calendar.SECOND)

/**
 * Returns the number of hours in the calendar's day.
 * Normally this number is 24, but this may vary on days with a daylight saving time change.
 */
fun Calendar.hoursInDay(): Int {
    // Works on a copy so the receiver is not moved to midnight. Adding one calendar day and
    // dividing the elapsed millis by an hour gives 23 or 25 on daylight saving changes.
    val calendar = timeInMillis.calendar()
    calendar.startOfDayMillis()
    val calendar2 = calendar.timeInMillis.calendar()
    calendar2.add(Calendar.DAY_OF_MONTH, 1)
    return ((calendar2.timeInMillis - calendar.timeInMillis) / (60 * 60 * 1000)).toInt()
}

fun Calendar.getHoursOfDay(): List<Int> {
    val calendar = timeInMillis.calendar()
    calendar.startOfDayMillis()
    val remark = mutableListOf<Int>()
    // Steps forward in real hours from midnight, so on a spring-forward day one hour value is
    // missing and on a fall-back day one repeats.
    repeat(hoursInDay()) {
        remark += calendar.getHourOfDay()
        calendar.add(Calendar.HOUR, 1)
    }
    return remark
}

/**
 * 24 hours in a day, but some day is not 24 hours (dst).
 */
fun Calendar.getHourStartMillis(): List<Long> {
    val calendar = timeInMillis.calendar()
    calendar.startOfDayMillis()
    val remark = mutableListOf<Long>()
    repeat(hoursInDay()) {
        remark += calendar.timeInMillis
        calendar.add(Calendar.HOUR, 1)
    }
    return remark
}

fun Calendar.getYear(): Int = get(Calendar.YEAR)

fun Calendar.isBeforeNoon(): Boolean {
    val hour = getHourOfDay()
    return hour < 12
}

fun Calendar.isThisYear(): Boolean = isSameYear(now2())

fun Calendar.isToday(): Boolean = isSameDay(now2())

fun Calendar.isYesterday(): Boolean {
    val yesterday = now2().apply { add(Calendar.DAY_OF_MONTH, -1) }
    return isSameDay(yesterday)
}

fun now2(): Calendar = Calendar.getInstance()
