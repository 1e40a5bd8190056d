/*
 * Returns the repository's Boolean result of listing live-share data for one walk record and the
 * view model's user.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord

private suspend fun PawfitWalkViewModel.checkLastLiveShareResponse(walkRecord: PawfitWalkRecord): Boolean {
    return pawfitWalkDataRepository.listWalkShare(
        user,
        walkRecord
    )
}
