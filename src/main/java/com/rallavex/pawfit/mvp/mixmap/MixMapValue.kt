package com.rallavex.pawfit.mvp.mixmap

/**
 * The map provider of a mix map type value: 0 (satellite) and 1 (normal) are Google Maps, 2 is
 * OpenStreetMap and 3 is Mapbox; any other value names no provider that [MixMapFragment] creates.
 */
object MixMapValue {
    fun nameOf(mapValue: Int): String {
        return when (mapValue) {
            0, 1 -> MixMapType.gMapType
            2 -> MixMapType.osmMapType
            3 -> MixMapType.mbMapType
            else -> MixMapType.dMapType
        }
    }
}
