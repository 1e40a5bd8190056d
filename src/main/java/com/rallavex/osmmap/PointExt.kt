package com.rallavex.osmmap

import android.graphics.Point
import android.graphics.PointF
import kotlin.math.sqrt

/**
 * Converts to Double before squaring, so large pixel differences cannot overflow Int. For example,
 * (0,0) to (3,4) gives 5.0.
 */
fun Point.pointDistance(other: Point): Double {
    val dx = (x - other.x).toDouble()
    val dy = (y - other.y).toDouble()
    return sqrt(dx * dx + dy * dy)
}

fun PointF.pointFDistanceXY(originX: Float, originY: Float): Double {
    val dx = (x - originX).toDouble()
    val dy = (y - originY).toDouble()
    return sqrt(dx * dx + dy * dy)
}

fun PointF.pointFDistance(other: PointF): Double {
    val dx = (x - other.x).toDouble()
    val dy = (y - other.y).toDouble()
    return sqrt(dx * dx + dy * dy)
}
/**
 * Truncates toward zero: (2.7, -2.7) becomes (2, -2).
 */
fun PointF.toPoint(): Point {
    val point = Point()
    point.set(x.toInt(), y.toInt())
    return point
}
fun Point.toPointF(): PointF {
    val f = PointF()
    f.set(x.toFloat(), y.toFloat())
    return f
}


/**
 * Calculates distance between midpoints of two lines represented as start and end point pairs.
 *
 * @param line the second line for calculating distance
 * @return distance between the two midpoints
 */
fun Pair<PointF, PointF>.midpointLineDistance(line: Pair<PointF, PointF>): Double {
    // Float averages, so (0,0)-(2,2) and (4,0)-(4,2) give midpoints (1,1) and (4,1), distance 3.0.
    var midpoint = PointF((first.x + second.x) / 2, (first.y + second.y) / 2)
    var otherMidpoint = PointF((line.first.x + line.second.x) / 2, (line.first.y + line.second.y) / 2)
    return midpoint.pointFDistance(otherMidpoint)
}

fun Pair<PointF, PointF>.segmentLength() = first.pointFDistance(second)
