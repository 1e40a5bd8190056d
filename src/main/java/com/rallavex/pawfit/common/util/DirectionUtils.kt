package com.rallavex.pawfit.common.util

import com.rallavex.imap.ILatLng

/**
 * The compass direction from one point to another, in eight sectors.
 */
object DirectionUtils {

    private val names = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")

    /**
     * The sector (0 = north, clockwise) of the bearing from `from` to `to`.
     */
    @JvmStatic
    fun bearingIndex(from: ILatLng, to: ILatLng): Int {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val y = Math.sin(dLng) * Math.cos(lat2)
        val x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)
        val bearing = (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0
        return ((bearing + 22.5) / 45.0).toInt() % names.size
    }

    @JvmStatic
    fun getDirectionName(index: Int): String = names[Math.floorMod(index, names.size)]
}
