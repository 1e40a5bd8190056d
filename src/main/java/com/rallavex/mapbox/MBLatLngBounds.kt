/*
 * Adapts Mapbox CoordinateBounds to the shared bounds type, converting each ILatLng with toPoint.
 * addPoint replaces bounds with the result of extend.
 */
package com.rallavex.mapbox

import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.ILatLng
import com.mapbox.maps.CoordinateBounds

class MBLatLngBounds(var bounds: CoordinateBounds) : BaseLatLngBounds() {

    override fun contains(latLng: ILatLng): Boolean {
        return bounds.contains(latLng.toPoint(), true)
    }

    override fun addPoint(latLng: ILatLng) {
        bounds = bounds.extend(latLng.toPoint())
    }
}
