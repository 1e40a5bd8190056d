/*
 * Asks the repository to remove one marker record from one pet for the view model's user and
 * returns its Boolean result.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

private suspend fun PawfitWalkViewModel.removeMarkerResponse(pet: IWalkPet, record: WalkMarkerRecord): Boolean {
    return pawfitWalkDataRepository.removeMarker(
        user,
        pet,
        record
    )
}
