/*
 * Stops the given walk through the walk repository for the view model's user and returns its
 * report.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.mvp.model.jsonbean.HasWalkReport
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord

suspend fun PawfitWalkViewModel.stopWalkResponse(record: PawfitWalkRecord): HasWalkReport {
    return pawfitWalkDataRepository.stopWalk(
        user,
        record
    )
}
