/*
 * Wraps a Google Maps Polygon, exposing only its removal through IPolygon.
 */
package com.rallavex.gmap

import com.google.android.gms.maps.model.Polygon
import com.rallavex.imap.IPolygon

class GPolygon(
    private val polygon: Polygon,
) : IPolygon {

    override fun remove() {
        polygon.remove()
    }
}
