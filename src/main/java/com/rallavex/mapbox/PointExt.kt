/*
 * Provides Euclidean distance helpers for integer and float screen points, plus conversions
 * between Point and PointF. Coordinate differences are widened to Double before squaring and
 * taking the root.
 */
package com.rallavex.mapbox

import android.graphics.Point
import android.graphics.PointF
import kotlin.math.sqrt

fun Point.pixelDistance(other: Point): Double {
    val dx = (x - other.x).toDouble()
    val dy = (y - other.y).toDouble()
    return sqrt((dx * dx + dy * dy))
}

fun PointF.pointFDistanceXY(x: Float, y: Float): Double {
    val dx = (this.x - x).toDouble()
    val dy = (this.y - y).toDouble()
    return sqrt((dx * dx + dy * dy))
}

fun PointF.pointFDistance(other: PointF): Double {
    val dx = (this.x - other.x).toDouble()
    val dy = (this.y - other.y).toDouble()
    return sqrt((dx * dx + dy * dy))
}

/**
 * Measures the distance between the midpoints of two segments. For example, (0,0)-(2,0) has
 * midpoint (1,0) and (0,2)-(2,2) has midpoint (1,2), giving a distance of 2.
 */
fun Pair<PointF, PointF>.midpointLineDistance(line: Pair<PointF, PointF>): Double {
    val point = PointF((first.x + second.x)/2, (first.y+second.y)/2)
    val otherPoint = PointF((line.first.x + line.second.x)/2, (line.first.y + line.second.y)/2)
    return point.pointFDistance(otherPoint)
}

fun Pair<PointF, PointF>.segmentLength(): Double {
    return this.first.pointFDistance(this.second)
}

/**
 * toInt truncates toward zero, so (3.7, -1.2) becomes (3, -1).
 */
fun PointF.toPoint(): Point {
    return Point().apply {
        set(x.toInt(), y.toInt())
    }
}

fun Point.toPointF(): PointF {
    return PointF().apply {
        set(x.toFloat(), y.toFloat())
    }
}
