/*
 * Supplies extension helpers for straight-line distances between integer and float points, for
 * comparing two line segments by their midpoints, and for converting between Point and PointF.
 * Each distance is worked out in Double from the coordinate differences, so its square is xDiff² +
 * yDiff².
 */
package com.rallavex.imap

import android.graphics.Point
import android.graphics.PointF
import kotlin.math.sqrt

object PointUtils {
    fun Point.distance(other: Point): Double {
        val xDiff = (this.x - other.x).toDouble()
        val yDiff = (this.y - other.y).toDouble()
        return sqrt(xDiff * xDiff + yDiff * yDiff)
    }

    fun PointF.distanceToCoords(x: Float, y: Float): Double {
        val xDiff: Double = (this.x - x).toDouble()
        val yDiff: Double = (this.y - y).toDouble()
        return sqrt(xDiff * xDiff + yDiff * yDiff)
    }

    fun PointF.distanceBetween(other: PointF): Double {
        val xDiff: Double = (this.x - other.x).toDouble()
        val yDiff: Double = (this.y - other.y).toDouble()
        return sqrt(xDiff * xDiff + yDiff * yDiff)
    }

    /**
     * Measures the gap between the two segments' midpoints: (0,0)-(4,0) and (0,3)-(4,3) have
     * midpoints (2,0) and (2,3), giving 3.0.
     */
    fun Pair<PointF, PointF>.midpointDistance(line: Pair<PointF, PointF>): Double {
        val thisMidpoint = PointF((this.first.x + this.second.x) / 2, (this.first.y + this.second.y) / 2)
        val lineMidpoint = PointF((line.first.x + line.second.x) / 2, (line.first.y + line.second.y) / 2)
        return thisMidpoint.distanceBetween(lineMidpoint)
    }

    fun Pair<PointF, PointF>.segmentLength(): Double {
        return first.distanceBetween(second)
    }

    /**
     * toInt truncates toward zero, so (2.9, -1.7) becomes (2, -1).
     */
    fun PointF.toPoint(): Point {
        val result = Point()
        result.set(this.x.toInt(), this.y.toInt())
        return result
    }

    fun Point.toPointF(): PointF {
        val result = PointF()
        result.set(this.x.toFloat(), this.y.toFloat())
        return result
    }
}
