/*
 * Turns downloaded activity data into Room ActivityRecord rows for one uid and tid. convertAll
 * flattens the hourly stats of every day into one list, and convert copies the fields of each
 * hourly entry.
 */
package com.rallavex.pawfit.mvp.model.room.converter

import com.rallavex.pawfit.mvp.model.jsonbean.ActivityData
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityHourlyStats
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord

class ActivityToRecordConverter (
    private val uid: Long,
    private val tid: Long,
) {

    fun convert(hourlyStats : ActivityHourlyStats) : ActivityRecord {
        return ActivityRecord().also {
            it.uid=uid
            it.tid=tid
            it.time=hourlyStats.timestamp
            it.active=hourlyStats.active
            it.calorie=hourlyStats.calorie
            it.distance=hourlyStats.distance
            it.rest=hourlyStats.rest
            it.pace=hourlyStats.pace
            it.setFromLocal(false)
        }
    }


    /**
     * Keeps the day order, then the hour order within each day; an empty dayStats gives an empty
     * list.
     */
    fun convertAll(activityData: ActivityData) : List<ActivityRecord>
        = activityData.dayStats.asSequence()
            .flatMap {
                it.hourlyStats
            }
            .map {
                convert(it)
            }.toList()

}
