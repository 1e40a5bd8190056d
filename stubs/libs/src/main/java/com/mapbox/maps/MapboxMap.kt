// Plain stand-in for the Mapbox Maps SDK v10 (not served; a renderer): keeps the camera and turns
// coordinates into view pixels by Web Mercator, drawing nothing.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.extension.observable.eventdata.MapIdleEventData
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

/**
 * Keeps the camera and projects between coordinates and view pixels on a flat Web Mercator plane,
 * 512 units wide at zoom 0 and centered on the view, drawing nothing.
 */
class MapboxMap internal constructor(private val view: MapView) {
    private val main = Handler(Looper.getMainLooper())
    private val cameraListeners = ArrayList<OnCameraChangeListener>()
    private val idleListeners = ArrayList<OnMapIdleListener>()
    internal val moveListeners = ArrayList<OnMoveListener>()
    private var bounds = CameraBounds(CoordinateBounds.world(), 22.0, 0.0, 85.0, 0.0)

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set

    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        // No style is fetched: the callback is posted to the main thread with a Style holding the
        // given URI, so it runs even for a URI that Mapbox could not load.
        main.post { onStyleLoaded?.onStyleLoaded(Style(styleUri)) }
    }

    fun setCamera(options: CameraOptions) {
        // Only zoom and pitch are clamped here, and the center is not kept inside bounds.bounds,
        // whereas Mapbox holds the camera within the bounds that were set.
        val zoom = (options.zoom ?: cameraState.zoom).coerceIn(bounds.minZoom, bounds.maxZoom)
        val pitch = (options.pitch ?: cameraState.pitch).coerceIn(bounds.minPitch, bounds.maxPitch)
        cameraState = CameraState(
            options.center ?: cameraState.center, options.padding ?: cameraState.padding,
            zoom, options.bearing ?: cameraState.bearing, pitch
        )
        val time = System.currentTimeMillis()
        cameraListeners.toList().forEach { it.onCameraChanged(CameraChangedEventData(time, time)) }
        main.post { idleListeners.toList().forEach { it.onMapIdle(MapIdleEventData(time, time)) } }
    }

    fun getBounds(): CameraBounds = bounds

    fun setBounds(options: CameraBoundsOptions) {
        bounds = CameraBounds(
            options.bounds ?: bounds.bounds, options.maxZoom ?: bounds.maxZoom, options.minZoom ?: bounds.minZoom,
            options.maxPitch ?: bounds.maxPitch, options.minPitch ?: bounds.minPitch
        )
    }

    fun addOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraListeners.add(listener)
    }

    fun removeOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraListeners.remove(listener)
    }

    fun addOnMapIdleListener(listener: OnMapIdleListener) {
        idleListeners.add(listener)
    }

    fun removeOnMapIdleListener(listener: OnMapIdleListener) {
        idleListeners.remove(listener)
    }

    /**
     * Bearing, pitch and padding are left out of the projection, unlike Mapbox, whose pixel
     * results turn and tilt with the camera.
     */
    fun pixelForCoordinate(point: Point): ScreenCoordinate = pixelAt(point, cameraState.center, cameraState.zoom)

    fun pixelsForCoordinates(points: List<Point>): List<ScreenCoordinate> = points.map { pixelForCoordinate(it) }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point = coordinateAt(pixel, cameraState.center, cameraState.zoom)

    fun coordinatesForPixels(pixels: List<ScreenCoordinate>): List<Point> = pixels.map { coordinateForPixel(it) }

    fun coordinateBoundsForCamera(options: CameraOptions): CoordinateBounds {
        val center = options.center ?: cameraState.center
        val zoom = options.zoom ?: cameraState.zoom
        val w = view.width.toDouble()
        val h = view.height.toDouble()
        return CoordinateBounds.hull(
            coordinateAt(ScreenCoordinate(0.0, h), center, zoom), coordinateAt(ScreenCoordinate(w, 0.0), center, zoom)
        )
    }

    /** The camera that shows all the points inside the view less the padding. */
    fun cameraForCoordinates(points: List<Point>, padding: EdgeInsets, bearing: Double? = null, pitch: Double? = null): CameraOptions {
        if (points.isEmpty()) return cameraState.toCameraOptions()
        val xs = points.map { worldX(it.longitude()) }
        val ys = points.map { worldY(it.latitude()) }
        val minX = xs.min(); val maxX = xs.max(); val minY = ys.min(); val maxY = ys.max()
        val center = Point.fromLngLat(lngOf((minX + maxX) / 2), latOf((minY + maxY) / 2))
        val w = max(1.0, view.width - padding.left - padding.right)
        val h = max(1.0, view.height - padding.top - padding.bottom)
        val spanX = maxX - minX
        val spanY = maxY - minY
        val zoom = if (spanX <= 0.0 && spanY <= 0.0) cameraState.zoom
        else log2(min(if (spanX > 0) w / spanX else Double.MAX_VALUE, if (spanY > 0) h / spanY else Double.MAX_VALUE))
        return CameraOptions.Builder().center(center).zoom(zoom.coerceIn(bounds.minZoom, bounds.maxZoom))
            .bearing(bearing ?: cameraState.bearing).pitch(pitch ?: cameraState.pitch).build()
    }

    private fun pixelAt(point: Point, center: Point, zoom: Double): ScreenCoordinate {
        val scale = Math.pow(2.0, zoom)
        return ScreenCoordinate(
            view.width / 2.0 + (worldX(point.longitude()) - worldX(center.longitude())) * scale,
            view.height / 2.0 + (worldY(point.latitude()) - worldY(center.latitude())) * scale
        )
    }

    private fun coordinateAt(pixel: ScreenCoordinate, center: Point, zoom: Double): Point {
        val scale = Math.pow(2.0, zoom)
        return Point.fromLngLat(
            lngOf(worldX(center.longitude()) + (pixel.x - view.width / 2.0) / scale),
            latOf(worldY(center.latitude()) + (pixel.y - view.height / 2.0) / scale)
        )
    }

    private companion object {
        const val TILE = 512.0
        fun worldX(lng: Double) = (lng + 180.0) / 360.0 * TILE
        fun worldY(lat: Double): Double {
            val r = Math.toRadians(lat.coerceIn(-85.0511, 85.0511))
            return (1 - ln(tan(r) + 1 / Math.cos(r)) / PI) / 2 * TILE
        }
        fun lngOf(x: Double) = x / TILE * 360.0 - 180.0
        fun latOf(y: Double) = Math.toDegrees(atan(Math.sinh(PI * (1 - 2 * y / TILE))))
        @Suppress("unused") fun unused() = exp(0.0)
    }
}
