/*
 * Maps one remote walk coordinate to a LocationData, wrapping lat and lng in an ILatLng and
 * copying accuracy and updateTime.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkCoorData

internal object CoorsRemoteMapper : (WalkCoorData) -> LocationData {
    override fun invoke(walkCoor: WalkCoorData) = LocationData(
        ILatLng(walkCoor.lat, walkCoor.lng),
        walkCoor.accuracy,
        walkCoor.updateTime
    )
}
