/*
 * Ends a walk by stamping one current time on the record and on each pet's stats, so all end times
 * match.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord

class StopWalkSetEndTime(
    private val record: PawfitWalkRecord
) {

    operator fun invoke() {
        val now = System.currentTimeMillis()
        record.endTime = now
        record.pets.orEmpty().forEach {
            it.walkExtras.stat.endTime = now
        }
    }
}
