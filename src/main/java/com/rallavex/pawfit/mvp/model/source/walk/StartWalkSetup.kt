/*
 * Prepares a walk by giving each pet a color index from its list position and the current time as
 * its last receive time. It then hands the record to the user's walk status and starts it.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

class StartWalkSetup(
    private val record: PawfitWalkRecord,
    private val user: UserRecord
) {
    operator fun invoke() {
        record.pets.orEmpty().forEachIndexed { index, iPetTrackerRecord ->
            val extras = iPetTrackerRecord.walkExtras
            // Pets A, B and C get indices 0, 1 and 2.
            extras.colorIndex = index
            extras.lastReceverTime = System.currentTimeMillis()
        }
        user.isHasUseWalk = true
        user.pawfitWalkStatus.walkRecord = record
        user.pawfitWalkStatus.startWalk()
    }
}
