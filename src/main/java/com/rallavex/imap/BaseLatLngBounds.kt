/*
 * Answers containment and corner queries for the latitude/longitude box spanned by a point list,
 * recomputing the box on each query. Builder only collects points into its own BaseLatLngBounds
 * instance.
 */
package com.rallavex.imap

import kotlin.math.max
import kotlin.math.min

/**
 * 以points中各点经纬度的最小值和最大值构成的矩形范围，包括这些点以及矩形内部所有的点
 */
open class BaseLatLngBounds {
    /**
     * The rectangle is not cached; contains and getCorners rebuild it from these points on every
     * call. The list is live, so edits by the caller change the bounds.
     */
    val points = mutableListOf<ILatLng>()

    open operator fun contains(latLng: ILatLng): Boolean {
        if (points.isEmpty()) {
            return false
        }
        // The sentinels are the opposite extremes, so the first point replaces all four.
        var top = -Double.MAX_VALUE
        var bottom = Double.MAX_VALUE
        var left = Double.MAX_VALUE
        var right = -Double.MAX_VALUE

        points.forEach {
            bottom = min(bottom, it.latitudeValue)
            top = max(top, it.latitudeValue)
            left = min(left, it.longitudeValue)
            right = max(right, it.longitudeValue)
        }

        // Both ranges are inclusive, so edge points count; one stored point matches only itself.
        // Longitude is plain min/max: points at 170 and -170 give the range -170..170.
        return latLng.latitudeValue in bottom..top && latLng.longitudeValue in left..right
    }

    /**
     * With points (10, 20) and (30, 5) this returns (10, 5) and (30, 20). With no points, the
     * untouched sentinels are passed to ILatLng, whereas contains answers false.
     */
    fun getCorners(): Pair<ILatLng, ILatLng> {
        var bottom: Double = Double.MAX_VALUE
        var left: Double = Double.MAX_VALUE
        var top: Double = -Double.MAX_VALUE
        var right: Double = -Double.MAX_VALUE

        points.forEach {
            bottom = min(bottom, it.latitudeValue)
            top = max(top, it.latitudeValue)
            left = min(left, it.longitudeValue)
            right = max(right, it.longitudeValue)
        }

        return ILatLng(bottom, left) to ILatLng(top, right)
    }

    /**
     * Appends without removing duplicates; repeats do not change the box.
     */
    open fun addPoint(latLng: ILatLng) {
        points.add(latLng)
    }

    class Builder {
        val bounds = BaseLatLngBounds()

        /**
         * Writes to the list directly and does not go through the open addPoint.
         */
        fun addPoint(latLng: ILatLng) {
            bounds.points.add(latLng)
        }
    }
}
