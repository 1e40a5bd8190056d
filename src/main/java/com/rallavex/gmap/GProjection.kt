/*
 * Converts between map coordinates and screen positions for a Google map, translating ILatLng
 * values through the provider's map type id in each direction. Most calls delegate to the Google
 * Projection. toScreenPointF instead builds its own perspective transform from a given visible
 * region and view size.
 */
package com.rallavex.gmap

import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import com.google.android.gms.maps.Projection
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IProjection
import com.rallavex.imap.IVisibleRegion
import kotlin.math.ln
import kotlin.math.tan

class GProjection(
    private val gMapTypeProvider: GMapTypeProvider,
    private val projection: Projection
) : IProjection {

    /**
     * Both are reset and overwritten by each toScreenPointF call, which returns a new PointF, so
     * nothing they hold outlives a call.
     */
    private val matrix = Matrix()
    private val pointBuffer = FloatArray(2)

    override fun fromScreenPoint(position: Point): ILatLng {
        return projection.fromScreenLocation(position).toILatLng(gMapTypeProvider.getMapTypeId())
    }

    override fun getVisibleRegion(): GVisibleRegion {
        return GVisibleRegion(gMapTypeProvider, projection.visibleRegion)
    }

    override fun toScreenPoint(latLng: ILatLng): Point {
        return projection.toScreenLocation(latLng.toGoogleLatLng(gMapTypeProvider.getMapTypeId()))
    }

    /**
     * Fills and returns the given point when one is passed, otherwise returns the Point made by
     * the Projection.
     */
    override fun toScreenPointInto(latLng: ILatLng, point: Point?): Point {
        val screenPoint = projection.toScreenLocation(latLng.toGoogleLatLng(gMapTypeProvider.getMapTypeId()))
        if (point != null) {
            point.set(screenPoint.x, screenPoint.y)
            return point
        }
        return screenPoint
    }

    /**
     * Mercator y of a latitude in degrees, ln(tan(pi/4 + lat/2)). For example, 0 gives
     * ln(tan(pi/4)) = 0 and 45 gives ln(tan(67.5 degrees)) ≈ 0.881.
     */
    fun Double.toMercatorY(): Float {
        return ln(tan(((this / 360.0) + 0.25) * Math.PI)).toFloat()
    }

    override fun toScreenPointF(
        latlng: ILatLng,
        visibleRegion: IVisibleRegion,
        viewWidth: Float,
        viewHeight: Float,
    ): PointF {
        // Any other IVisibleRegion implementation throws ClassCastException here.
        val region = (visibleRegion as GVisibleRegion).visibleRegion
        matrix.reset()
        // Maps the four region corners, as longitude and Mercator y, onto the view corners:
        // far-left to (0,0), far-right to (w,0), near-right to (w,h) and near-left to (0,h). Four
        // point pairs give a perspective transform, so a tilted, trapezoid-shaped region still
        // fills the rectangle.
        val success = matrix.setPolyToPoly(
            floatArrayOf(
                region.farLeft.longitude.toFloat(),
                region.farLeft.latitude.toMercatorY(),
                region.farRight.longitude.toFloat(),
                region.farRight.latitude.toMercatorY(),
                region.nearRight.longitude.toFloat(),
                region.nearRight.latitude.toMercatorY(),
                region.nearLeft.longitude.toFloat(),
                region.nearLeft.latitude.toMercatorY(),
            ), 0, floatArrayOf(
                0f, 0f,
                viewWidth, 0f,
                viewWidth, viewHeight,
                0f, viewHeight,
            ), 0, 4
        )
        // setPolyToPoly fails when the corners cannot define a transform, for example when they
        // coincide, and the view origin is returned instead.
        if (!success) {
            return PointF(0f, 0f)
        }
        pointBuffer[0] = latlng.longitudeValue.toFloat()
        pointBuffer[1] = latlng.latitudeValue.toMercatorY()
        // Transforms the buffer in place, so it now holds view x and y.
        matrix.mapPoints(pointBuffer)

        return PointF(pointBuffer[0], pointBuffer[1])
    }
}
