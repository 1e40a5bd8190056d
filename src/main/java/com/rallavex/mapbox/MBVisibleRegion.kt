/*
 * Wraps Mapbox CoordinateBounds as an IVisibleRegion. The bounds are exposed as four corner
 * points, and containment tests are delegated to BaseLatLngBounds.
 */
package com.rallavex.mapbox

import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IVisibleRegion
import com.mapbox.maps.CoordinateBounds

class MBVisibleRegion(private val bounds: CoordinateBounds) : IVisibleRegion {
    /**
     * Corners are added in the order northwest, northeast, southeast, southwest.
     */
    override fun getLatLngBounds(): BaseLatLngBounds = BaseLatLngBounds().apply {
            points.add(bounds.northwest().toLatLng())
            points.add(bounds.northeast.toLatLng())
            points.add(bounds.southeast().toLatLng())
            points.add(bounds.southwest.toLatLng())
        }

    override fun contains(latlng: ILatLng): Boolean {
        // The corner list is rebuilt on every call.
        val latLngBounds = getLatLngBounds()
        return latLngBounds.contains(latlng)
    }
}
