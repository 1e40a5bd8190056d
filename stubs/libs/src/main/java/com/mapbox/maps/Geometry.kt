// Plain stand-in for the Mapbox Maps SDK v10 (not served; a renderer): camera and bounds values.
package com.mapbox.maps

import com.mapbox.geojson.Point

/**
 * Holds camera, bounds and style values as plain data: each builder leaves unset fields null, and
 * bounds treat longitude as a plain number range with no wrapping.
 */
data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class ScreenCoordinate(val x: Double, val y: Double)

data class CameraState(
    val center: Point, val padding: EdgeInsets, val zoom: Double, val bearing: Double, val pitch: Double
)

fun CameraState.toCameraOptions(): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch).build()

class CameraOptions private constructor(
    val center: Point?, val padding: EdgeInsets?, val zoom: Double?, val bearing: Double?, val pitch: Double?
) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}

class CoordinateBounds(val southwest: Point, val northeast: Point) {
    fun northwest(): Point = Point.fromLngLat(southwest.longitude(), northeast.latitude())
    fun southeast(): Point = Point.fromLngLat(northeast.longitude(), southwest.latitude())
    fun west() = southwest.longitude()
    fun east() = northeast.longitude()
    fun south() = southwest.latitude()
    fun north() = northeast.latitude()

    /**
     * wrappedCoordinates is ignored and the point must fall inside the plain ranges, so bounds
     * with west greater than east contain no point, whereas Mapbox uses the flag for wrapped
     * longitudes.
     */
    fun contains(point: Point, wrappedCoordinates: Boolean): Boolean =
        point.latitude() in south()..north() && point.longitude() in west()..east()

    fun extend(point: Point): CoordinateBounds = CoordinateBounds(
        Point.fromLngLat(minOf(west(), point.longitude()), minOf(south(), point.latitude())),
        Point.fromLngLat(maxOf(east(), point.longitude()), maxOf(north(), point.latitude()))
    )

    companion object {
        @JvmStatic
        fun hull(one: Point, other: Point): CoordinateBounds = CoordinateBounds(one, one).extend(other)

        @JvmStatic
        fun world(): CoordinateBounds = CoordinateBounds(Point.fromLngLat(-180.0, -85.0511), Point.fromLngLat(180.0, 85.0511))
    }
}

data class CameraBounds(
    val bounds: CoordinateBounds, val maxZoom: Double, val minZoom: Double, val maxPitch: Double, val minPitch: Double
)

class CameraBoundsOptions private constructor(
    val bounds: CoordinateBounds?, val maxZoom: Double?, val minZoom: Double?, val maxPitch: Double?, val minPitch: Double?
) {
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var maxZoom: Double? = null
        private var minZoom: Double? = null
        private var maxPitch: Double? = null
        private var minPitch: Double? = null
        fun bounds(bounds: CoordinateBounds?) = apply { this.bounds = bounds }
        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }
        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }
        fun maxPitch(maxPitch: Double?) = apply { this.maxPitch = maxPitch }
        fun minPitch(minPitch: Double?) = apply { this.minPitch = minPitch }
        fun build() = CameraBoundsOptions(bounds, maxZoom, minZoom, maxPitch, minPitch)
    }
}

class Style(val styleURI: String) {
    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
