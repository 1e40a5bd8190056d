package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkExtras
import kotlin.properties.ReadWriteProperty

private class CoorsExtrasUpdate(
    private val petId: Long?,
    private val extras: WalkExtras,
    private val property: ReadWriteProperty<Any, List<LocationData>>,
) {
    suspend operator fun invoke() {
        // Without a pet id, the whole list replaces newWalkCoords.
        if (petId == null) {
            extras.setNewWalkCoords(property.readCoors())
                property.readCoors().getOrNull(property.readCoors().lastIndex)?.let {
                    // A missing location counts as time 0, so any later last point replaces it.
                    if (it.utcUpdateTime > (extras.location?.utcUpdateTime ?: 0L)) {
                        extras.location = it
                    } else {
                        // A last point that is not newer keeps the current location and appends it
                        // to walkCoords.
                        extras.location?.let { locationData ->
                            extras.walkCoords.add(locationData)
                        }
                    }
                }

        } else {
            // Each pass overwrites the location, so the last coordinate wins; an empty list leaves
            // it unchanged.
            property.readCoors().forEach {
                extras.location = it
            }
        }
    }
}
