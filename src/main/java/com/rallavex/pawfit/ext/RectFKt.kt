package com.rallavex.pawfit.ext

import android.graphics.Point
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

/**
 * A single negative side clamps to 0, e.g. width -2 and height 3 give 0. Two negative sides still
 * give a positive product.
 */
val RectF.area: Float get() = max(this.width() * this.height(), 0f)

/**
 * All four edges are inclusive, unlike RectF.contains(x, y), which excludes the right and bottom
 * edges.
 */
operator fun RectF.contains(point: Point): Boolean {
    return point.x >= this.left && point.x <= this.right &&
            point.y >= this.top && point.y <= this.bottom
}

/**
 * Rectangles that only share an edge do not intersect.
 */
infix fun RectF.intersects(rect: RectF): Boolean {
    return !isDisjoint(rect)
}

/**
 * 两个矩形相交的面积
 */
fun RectF.intersectionArea(rect: RectF): Float {
    if (isDisjoint(rect)) {
        return 0f
    }
    // For example, (0,0,4,4) and (2,1,6,3) give width 2 and height 2, so the area is 4.
    val width = min(rect.right, this.right) - max(this.left, rect.left)
    val height = min(rect.bottom, this.bottom) - max(rect.top, this.top)
    return max(width, 0f) * max(height, 0f)
}

/**
 *
 * Whether the two rectangles have no intersection
 *
 * @param rect The rectangle to check against the current RectF
 *
 * @return true if the rectangles do not overlap; rectangles that only touch at an edge count as not overlapping
 */
fun RectF.isDisjoint(rect: RectF): Boolean {
    return (this.right <= rect.left // we're to the left of them
            || this.left >= rect.right // we're to the right of them
            || (this.top >= rect.bottom // we're below them
            || this.bottom <= rect.top))
}
