/*
 * Reads the coordinate list through the given property with readCoors and saves it as the pet's
 * path via the repository's walkDao.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import kotlin.properties.ReadWriteProperty

private class CoorsSaveTask(
    private val repository: PawfitWalkDataRepository,
    private val petId: Long,
    private val property: ReadWriteProperty<Any, List<LocationData>>,
) {
    suspend operator fun invoke() {
        repository.walkDao.savePetPath(petId, property.readCoors())
    }
}
