/*
 * Starts a walk by storing the walk record's id as the user's current walk.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

suspend fun PawfitWalkDataRepository.startWalk(userRecord: UserRecord, stat: PawfitWalkRecord) {
    this.updateUserCurrentWalk(userRecord, stat.id)
}
