/*
 * Pairs a pet with its walk coordinates, looked up by the pet's walk id. A pet missing from
 * walkIds is queried with id 0.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal suspend fun PawfitWalkDataRepository.walkCoorsForPet(
    record: UserRecord,
    walkIds: Map<IWalkPet, Long>,
    pet: IWalkPet
) = pet to (this.queryPetWalkCoors(record, pet, walkIds[pet] ?: 0))
