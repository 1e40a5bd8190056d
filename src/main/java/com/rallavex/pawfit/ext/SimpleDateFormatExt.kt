package com.rallavex.pawfit.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Uses the locale from language rather than the device default locale.
 */
fun createFormat(string: String?):SimpleDateFormat{
   return SimpleDateFormat(string, language.locale)
}

fun SimpleDateFormat.formatMillis(millis: Long): String {
    return format(millis)
}

fun SimpleDateFormat.formatCalendar(time: Calendar): String {
    return format(time.time)
}

fun SimpleDateFormat.formatDate(time: Date): String {
    return format(time)
}
