/*
 * Forwards marker creation for the given pets and marker type to the walk data repository with the
 * view model's user, and returns its records.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

internal suspend fun addMarkerResponse(
    viewModel: PawfitWalkViewModel,
    pets: List<IWalkPet>,
    type: PawfitWalkMarkerType,
): List<WalkMarkerRecord> {
    return viewModel.pawfitWalkDataRepository.addMarker(viewModel.user, pets, type)
}
