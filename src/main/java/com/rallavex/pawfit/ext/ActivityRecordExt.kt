package com.rallavex.pawfit.ext

import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord

/**
 * Get the day of this record's time
 */
fun ActivityRecord.toDay() : Day{
   // time is read as epoch milliseconds.
   return Day.ofMillis(time)
}
