/*
 * Converts between geographic coordinates and screen pixels for an osmdroid MapView, treating the
 * map's orientation as a rotation around the pixel position of the map center. setViewSize caches
 * that center and the cosine and sine of the orientation, so toScreenPoint and toScreenPointInto
 * can rotate without trigonometry on each call. setUp clears the cached center, and until
 * setViewSize runs again those methods recompute the center and angle from the map view on every
 * call. fromScreenPoint always recomputes, rotating by the negated orientation before asking
 * osmdroid for the location.
 */
package com.rallavex.osmmap

import android.graphics.Point
import android.graphics.PointF
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IProjection
import com.rallavex.imap.IVisibleRegion
import org.osmdroid.views.MapView
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class OSMProjection(private val mapView: MapView) : IProjection {
    var centerPoint: Point? = null

    /**
     * Pre-calculated rotation values of the map orientation
     */
    var cosOrientation: Double = 0.0
    var sinOrientation: Double = 0.0

    /**
     * Rotate point around center point
     */
    private fun rotatePoint(point: Point, center: Point, orientation: Float, target: Point?): Point {
        // Orientation arrives in degrees; sin and cos need radians.
        val angleToRadian = orientation * (PI / 180)

        // Rotates the offset from center: at 90 degrees, a point 10 px right of center lands 10 px
        // below it, since screen y grows downward.
        val x = cos(angleToRadian) * (point.x - center.x) + center.x - sin(angleToRadian) * (point.y - center.y)
        val y = center.y + sin(angleToRadian) * (point.x - center.x) + cos(angleToRadian) * (point.y - center.y)

        if (target != null) {
            // toInt truncates fractional pixels toward zero.
            target.set(x.toInt(), y.toInt())
        } else {
            return Point(x.toInt(), y.toInt())
        }
        return target
    }

    override fun setViewSize(width: Float, height: Float) {
        super.setViewSize(width, height)
        centerPoint = mapView.projection.toPixels(mapView.mapCenter, null, false)

        // Cached here so later conversions reuse the same angle until the next setViewSize.
        val angleToRadian = (mapView.mapOrientation * (PI / 180))
        cosOrientation = cos(angleToRadian)
        sinOrientation = sin(angleToRadian)
    }

    override fun toScreenPoint(latLng: ILatLng): Point {
        val point = mapView.projection.toPixels(latLng.toGeoPoint(), null, false)!!

        // A cached center means the cached cos and sin are used; otherwise both come from the map
        // view.
        return if (centerPoint != null) {
            Point(
                (centerPoint!!.x + (point.x - centerPoint!!.x) * cosOrientation - (point.y - centerPoint!!.y) * sinOrientation).toInt(),
                (centerPoint!!.y + (point.x - centerPoint!!.x) * sinOrientation + (point.y - centerPoint!!.y) * cosOrientation).toInt()
            )
        } else {
            val center = mapView.projection.toPixels(mapView.mapCenter, null, false)!!
            return rotatePoint(point, center, mapView.mapOrientation, null)
        }
    }

    override fun toScreenPointF(latlng: ILatLng, visibleRegion: IVisibleRegion, width: Float, height: Float): PointF {
        // Only latlng is used, so the result has whole-pixel precision.
        return toScreenPoint(latlng).toPointF()
    }

    override fun setUp() {
        super.setUp()
        // A null center sends the conversion methods down their recomputing branch.
        centerPoint = null
    }

    override fun toScreenPointInto(latLng: ILatLng, target: Point?): Point {
        val point = mapView.projection.toPixels(latLng.toGeoPoint(), null, false)!!

        return if (centerPoint != null) {
            val x = centerPoint!!.x + (point.x - centerPoint!!.x) * cosOrientation - (point.y - centerPoint!!.y) * sinOrientation
            val y = centerPoint!!.y + (point.x - centerPoint!!.x) * sinOrientation + (point.y - centerPoint!!.y) * cosOrientation

            if (target == null) {
                Point(x.toInt(), y.toInt())
            } else {
                target.set(x.toInt(), y.toInt())
                target
            }
        } else {
            val center = mapView.projection.toPixels(mapView.mapCenter, null, false)!!
            return rotatePoint(point, center, mapView.mapOrientation, target)
        }
    }

    override fun fromScreenPoint(position: Point): ILatLng {
        val center = mapView.projection.toPixels(mapView.mapCenter, null, false)!!
        // Negating the angle reverses the forward rotation, turning a screen position into the
        // unrotated pixels that fromPixels expects.
        val point = rotatePoint(position, center, -mapView.mapOrientation, null)

        return mapView.projection.fromPixels(point.x, point.y)!!.toLatLng()
    }

    override fun getVisibleRegion(): OSMVisibleRegion {
        // The box reflects the projection at the moment of this call.
        return OSMVisibleRegion(mapView.projection.boundingBox)
    }
}
