package com.rallavex.mapbox

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.rallavex.imap.mockmap.MockMapView

/**
 * Told by [MBFragment] once its Mapbox map view exists, with the cover view laid over it.
 */
interface OnMapReadyCallback {
    fun onMapReady(mapView: MapView, mapboxMap: MapboxMap, mockMapView: MockMapView)
}
