/*
 * Removes spike points from a LocationData track. A middle point is dropped when both of its legs
 * are longer than a distance threshold and the angle it forms with its neighbours is sharp. The
 * first and last points are always kept.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.imap.distance
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import kotlin.math.acos

object LocationFilterHelper {
    const val TAG = "LocationFilterHelper"

    private fun removeSharpTurns(
        points: List<LocationData>,
        threshold: Double
    ): List<LocationData> {
        val newPoints = ArrayList<LocationData>()
        var deletedIndex = -1
        repeat(points.size) { index ->
            if (index == 0 || index == points.size - 1) {
                newPoints.add(points[index])
                return@repeat
            }
            // The point right after a dropped one is kept unchecked, so one pass never drops two
            // consecutive points.
            if (deletedIndex + 1 == index) {
                newPoints.add(points[index])
                return@repeat
            }
            val previousPoint = points[index - 1]
            val currentPoint = points[index]
            val nextPoint = points[index + 1]

            val pBefore = previousPoint.getLatLng()
            val pCur = currentPoint.getLatLng()
            val pAfter = nextPoint.getLatLng()
            // 计算各边距离
            val ab = pBefore.distance(pCur)
            val ca = pAfter.distance(pBefore)
            val bc = pCur.distance(pAfter)
            // 计算夹角（弧度转角度）
            val angle =
                Math.toDegrees(acos((ab * ab + bc * bc - ca * ca) / (2 * ab * bc)))
            // The law of cosines gives the angle at the current point. For example, ab = bc = 100
            // and ca = 20 give a cosine of 0.98, about 11.5°, so the point is dropped.
            if (ab > threshold && bc > threshold) {
                // A point flagged accurate must form a sharper angle, under 50° instead of 55°,
                // before it is dropped.
                if (angle < if (currentPoint.isAccurate()) 50.0 else 55.0) {
                    deletedIndex = index
                } else {
                    newPoints.add(points[index])
                }
            } else {
                newPoints.add(points[index])
            }
        }
        return newPoints
    }

    fun filterLocations(
        locations: List<LocationData>,
        deleteDistance: Double,
    ): List<LocationData> {
        // The second pass can drop a point that the first pass kept only because it followed a
        // dropped one.
        return removeSharpTurns(
            removeSharpTurns(
                locations,
                deleteDistance
            ), deleteDistance)
    }
}
