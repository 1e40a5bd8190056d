/*
 * Asks the repository for location lists keyed by pet for the pets of one walk record and the view
 * model's user, and returns that map unchanged.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import java.util.HashMap

private suspend fun PawfitWalkViewModel.checkLastTripResponse(walkRecord: PawfitWalkRecord): HashMap<IWalkPet, List<LocationData>> {
    return pawfitWalkDataRepository.queryPetsWalkCoors(
        user,
        walkRecord.pets,
        0
    )
}
