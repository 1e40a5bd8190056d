/*
 * Merges fetched coordinates into WalkExtras: with no time stamp the list becomes the new path and
 * its last point is reconciled with the stored location, otherwise each point is assigned to
 * location.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkExtras

internal class CoorsExtrasUpdate(
    private val timeStamp: Long?,
    private val extras: WalkExtras,
    private val coors: List<LocationData>,
) {
    suspend operator fun invoke() {
        // Without a time stamp (the whole path was fetched), the whole list replaces newWalkCoords.
        if (timeStamp == null) {
            extras.setNewWalkCoords(coors)
                // An empty list gives lastIndex -1, so getOrNull yields null and location stays as
                // it is.
                coors.getOrNull(coors.lastIndex)?.let {
                    // For example, a last point at 500 against a stored 300 replaces location; a
                    // last point at 200 instead appends the stored location to walkCoords. A
                    // missing location counts as 0.
                    if (it.utcUpdateTime > (extras.location?.utcUpdateTime ?: 0L)) {
                        extras.location = it
                    } else {
                        extras.location?.let { locationData ->
                            extras.walkCoords.add(locationData)
                        }
                    }
                }

        } else {
            // Assignments follow list order, so the final one written is the list's last point.
            coors.forEach {
                extras.location = it
            }
        }
    }
}
