/*
 * Converts between the imap ILatLng type and Mapbox GeoJSON points, and turns Android colour ints
 * into the alpha and hex forms Mapbox styles take.
 */
package com.rallavex.mapbox

import android.graphics.Color
import com.rallavex.imap.ILatLng
import com.rallavex.imap.LocationResult
import com.mapbox.geojson.Point

fun Point.toLatLng(): ILatLng {
    return ILatLng(latitude(), longitude()).convertInverse()
}

fun getAlphaFraction(col: Int): Double {
    // Alpha 128 gives about 0.502.
    return Color.alpha(col) / 255.0
}

fun ILatLng.toPoint(): Point {
    val lng = getConverted()

    // fromLngLat takes longitude first, in GeoJSON order.
    return Point.fromLngLat(lng.longitudeValue, lng.latitudeValue)
}

fun toHexColor(intColor: Int): String {
    // Alpha is masked off, so 0x80FF0000 gives #FF0000.
    return String.format("#%06X", 0xFFFFFF and intColor)
}

fun ILatLng.asLatLng(): ILatLng {
    return this
}

fun LocationResult.asLocationResult(): LocationResult {
    return this
}
