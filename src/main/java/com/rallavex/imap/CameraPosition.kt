/*
 * Holds camera target, zoom, tilt and bearing as an immutable value. Builder copies an existing
 * position, lets chained setters change fields, and build returns a new CameraPosition, leaving
 * the source untouched.
 */
package com.rallavex.imap

data class CameraPosition(
    val target: ILatLng,
    val zoom: Float,
    val tilt: Float,
    val bearing: Float,
) {

    /**
     * Needs a starting position; fields not set keep that position's values.
     */
    class Builder constructor(position: CameraPosition) {
        private var target = position.target
        private var zoom = position.zoom
        private var tilt = position.tilt
        private var bearing = position.bearing

        fun setBearing(bearing: Float): Builder {
            this.bearing = bearing
            return this
        }

        fun build(): CameraPosition {
            return CameraPosition(target, zoom, tilt, bearing)
        }

        fun getBearing() = bearing
        fun getTarget() = target
        fun getTilt() = tilt
        fun getZoom() = zoom

        fun setTarget(target: ILatLng): Builder {
            this.target = target
            return this
        }

        fun setTilt(tilt: Float): Builder {
            this.tilt = tilt
            return this
        }

        fun setZoom(zoom: Float): Builder {
            this.zoom = zoom
            return this
        }
    }

    override fun toString(): String {
        return "CameraPosition(target=$target, zoom=$zoom, tilt=$tilt, bearing=$bearing)"
    }
}
