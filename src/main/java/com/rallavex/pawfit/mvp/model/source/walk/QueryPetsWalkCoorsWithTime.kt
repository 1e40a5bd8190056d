/*
 * Builds a map from each given pet to its walk coordinates, using walkCoorsForPet to pair each pet
 * with its coordinates.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

suspend fun PawfitWalkDataRepository.queryPetsWalkCoorsWithTime(
    pets: List<IWalkPet>,
    record: UserRecord,
    walkIds: Map<IWalkPet, Long>
) = HashMap<IWalkPet, List<LocationData>>().also {
    val data = pets.mapToAwaitAll(4) {
        walkCoorsForPet(record, walkIds, it)
    }

    // Each pair becomes a map entry, and a pet that appears twice keeps only one entry.
    it.putAll(data)
}
