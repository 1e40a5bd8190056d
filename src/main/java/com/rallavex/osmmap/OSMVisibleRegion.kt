/*
 * Presents the bounding box of the map's current projection as a visible region, delegating bounds
 * and containment to an OSMLatLngBounds built from it.
 */
package com.rallavex.osmmap

import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IVisibleRegion
import org.osmdroid.util.BoundingBox

class OSMVisibleRegion(private val boundingBox: BoundingBox) : IVisibleRegion {
    override fun getLatLngBounds(): BaseLatLngBounds {
        return OSMLatLngBounds(boundingBox)
    }

    override fun contains(latlng: ILatLng): Boolean {
        // Each check builds a new bounds object.
        return getLatLngBounds().contains(latlng)
    }
}
