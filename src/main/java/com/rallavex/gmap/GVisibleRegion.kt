/*
 * Adapts a Google Maps VisibleRegion to IVisibleRegion, and tests containment against the region's
 * wrapped bounds.
 */
package com.rallavex.gmap

import com.google.android.gms.maps.model.VisibleRegion
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IVisibleRegion

class GVisibleRegion(private val mapTypeProvider: GMapTypeProvider, val visibleRegion: VisibleRegion) : IVisibleRegion {
    override fun contains(latlng: ILatLng): Boolean {
        return getLatLngBounds().contains(latlng)
    }

    /**
     * Wraps the bounds again on every call, so each contains check allocates one.
     */
    override fun getLatLngBounds(): BaseLatLngBounds {
        return GLatLngBounds(mapTypeProvider, visibleRegion.latLngBounds)
    }
}
