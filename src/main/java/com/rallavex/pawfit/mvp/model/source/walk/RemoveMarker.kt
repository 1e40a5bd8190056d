/*
 * Removes a marker from the given pet's walk extras without touching the repository itself.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

suspend fun PawfitWalkDataRepository.removeMarker(userPet: IWalkPet, marker: WalkMarkerRecord) {
    userPet.walkExtras.removeMarker(marker)
}
