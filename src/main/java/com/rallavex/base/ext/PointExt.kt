/*
 * Computes Euclidean distances between points, coordinates and segment midpoints, working in
 * Double, and converts between Point and PointF.
 */
package com.rallavex.base.ext

import android.graphics.Point
import android.graphics.PointF
import kotlin.math.sqrt

fun Point.distanceBetweenPoints(other: Point): Double {
    val dx = (this.x - other.x).toDouble()
    val dy = (this.y - other.y).toDouble()
    return sqrt(dx * dx + dy * dy)
}

internal fun PointF.distanceToCoords(x: Float, y: Float): Double {
    val dx = (this.x - x).toDouble()
    val dy = (this.y - y).toDouble()
    return sqrt(dx * dx + dy * dy)
}

internal fun PointF.distanceBetweenPointFs(other: PointF): Double {
    val dx = (this.x - other.x).toDouble()
    val dy = (this.y - other.y).toDouble()
    return sqrt(dx * dx + dy * dy)
}

/**
 * Compares the midpoints of the two segments: (0,0)-(2,0) and (0,2)-(2,2) have midpoints (1,0) and
 * (1,2), giving 2.0.
 */
internal fun Pair<PointF, PointF>.midpointDistance(line: Pair<PointF, PointF>): Double {
    val x1 = (this.second.x + this.first.x) / 2
    val y1 = (this.second.y + this.first.y) / 2
    val x2 = (line.second.x + line.first.x) / 2
    val y2 = (line.second.y + line.first.y) / 2
    return PointF(x1, y1).distanceBetweenPointFs(PointF(x2, y2))
}

/**
 * The order of the two points does not change the length.
 */
fun Pair<PointF, PointF>.segmentLength() : Double{
    return this.first.distanceBetweenPointFs(this.second)
}

/**
 * Convert [PointF] to [Point]
 */
fun PointF.toPoint(): Point {
    // toInt truncates toward zero, so PointF(-1.7, 2.9) becomes Point(-1, 2).
    val point = Point()
    point.set(this.x.toInt(), this.y.toInt())
    return point
}

fun Point.toPointF(): PointF {
    val point = PointF()
    point.set(this.x.toFloat(), this.y.toFloat())
    return point
}
