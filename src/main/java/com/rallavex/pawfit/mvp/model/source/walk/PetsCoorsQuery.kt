/*
 * Queries walk coordinates for every pet through the repository, passing the same optional petId
 * to each call, and collects the results into a map keyed by pet.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

private class PetsCoorsQuery(
    private val pets: List<IWalkPet>,
    private val repository: PawfitWalkDataRepository,
    private val record: UserRecord,
    private val petId: Long?,
) {
    suspend operator fun invoke(): HashMap<IWalkPet, List<LocationData>> {
        val result = HashMap<IWalkPet, List<LocationData>>()
        // toMap puts each pair into result, so if a pet appeared twice the pair put last wins.
        pets.mapToAwaitAll(4) {
            it to repository.queryPetWalkCoors(record, it, petId)
        }.toMap(result)
        return result
    }
}
