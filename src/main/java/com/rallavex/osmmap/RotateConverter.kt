package com.rallavex.osmmap

/**
 * Converts between a camera bearing (degrees clockwise from north, as the other maps use) and the
 * osmdroid map orientation, which turns the map the opposite way. Both results lie in [0, 360).
 */
object RotateConverter {
    fun toBearing(mapOrientation: Float): Float {
        return normalize(360f - mapOrientation)
    }

    fun toMapOrientation(bearing: Float): Float {
        return normalize(360f - bearing)
    }

    private fun normalize(degrees: Float): Float {
        return (degrees % 360f + 360f) % 360f
    }
}
