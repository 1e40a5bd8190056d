/*
 * Folds activity records that share a time into one record per time, keeping the order in which
 * each time first appears.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord

object MergeActivityStatConverter {
    @JvmStatic
    fun mergeActivities(activities: List<ActivityRecord>): List<ActivityRecord> {
        return activities.groupBy { it.time }
            .asSequence()
            .mapNotNull {
                val list = it.value

                // groupBy only makes groups for elements that exist, so each list here has at
                // least one item.
                if (list.isEmpty()) {
                    return@mapNotNull null
                }
                val first = list.first()

                if (list.size == 1) {
                    return@mapNotNull first
                }

                // Only the first two records of a group are merged, into the first one, which is
                // changed in place. For example, active values 0.7 and 0.5 give 1.0 after the cap,
                // so rest becomes 0.
                val next = list[1]
                first.apply {
                    active = (active + next.active).coerceAtMost(1.0)
                    pace += next.pace
                    calorie += next.calorie
                    rest = 1 - active
                    distance += next.distance
                }
            }
            .toList()
    }
}
