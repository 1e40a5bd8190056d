/*
 * Hands the given markers to the walk pet's extras through setNewMarkers.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

internal suspend fun IWalkPet.updatePetReportMarker(markers: List<WalkMarkerRecord>) {
    this.walkExtras.setNewMarkers(markers)
}
