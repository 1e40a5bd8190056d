/*
 * Starts a walk for the given pets through the repository and returns the PawfitWalkRecord it
 * gives back.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord

internal suspend fun PawfitWalkViewModel.startWalkResponse(pets: List<IWalkPet>): PawfitWalkRecord {
    return pawfitWalkDataRepository.startWalk(
        user,
        pets
    )
}
