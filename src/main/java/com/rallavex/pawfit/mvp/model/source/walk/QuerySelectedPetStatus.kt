/*
 * Stores a pet's selected status by serializing it to JSON and passing it to the walk DAO.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.model.jsonbean.WalkSelectedPet

suspend fun PawfitWalkDataRepository.querySelectedPetStatus(
    petId: Long,
    walkId: Long?,
    stat: WalkSelectedPet
) {
    walkDao.updateSelectedPetStatus(
        petId,
        walkId, GsonsHolder.gson.toJson(stat)
    )
}
