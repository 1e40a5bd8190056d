/*
 * Wraps Google LatLngBounds as a BaseLatLngBounds. Before testing or extending the bounds, it
 * converts each ILatLng to a Google LatLng using the provider's current map type.
 */
package com.rallavex.gmap

import com.google.android.gms.maps.model.LatLngBounds
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.ILatLng

class GLatLngBounds(
    private val mapTypeProvider: GMapTypeProvider,
    bounds : LatLngBounds
) : BaseLatLngBounds(){
    // LatLngBounds is immutable; including() returns a new instance
    var bounds: LatLngBounds = bounds
        private set

    override fun contains(latLng: ILatLng): Boolean {
        return bounds.contains(latLng.toGoogleLatLng(mapTypeProvider.mapTypeId))
    }

    override fun addPoint(latLng: ILatLng) {
        // Growing the bounds replaces the held value, so toGoogleBounds reads the latest bounds
        // straight from this field.
        bounds = bounds.including(latLng.toGoogleLatLng(mapTypeProvider.mapTypeId))
    }
}
