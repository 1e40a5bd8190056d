/*
 * Collects polyline settings, partly as public properties and partly through chained setters that
 * return this object. addPoint, addPoints and addPointsArray append points, while setPoints
 * replaces them. Colour can be a single value or a list, and caps are optional start and end
 * bitmaps with optional scales. Textures come with a separate index list, and a null field means
 * that setting was never given.
 */
package com.rallavex.imap

import android.graphics.Bitmap

class IPolylineOptions {
    /**
     * Public and reassignable, so callers may swap in a whole new list as well as append through
     * the add methods.
     */
    var points = mutableListOf<ILatLng>()
    var width: Float? = null
    var zIndex: Float? = null
    private var geodesic: Boolean? = null
    /**
     * Reads and writes the same private field as setGeodesic, so either route gives the same
     * result.
     */
    var isGeodesic: Boolean?
        get() = geodesic
        set(value) {
            geodesic = value
        }
    var color: Int? = null
    var isDashed: Boolean = false
    fun setStartCap(capIcon: Bitmap): IPolylineOptions {
        this.startCap = capIcon
        return this
    }
    var startCap: Bitmap? = null
        private set
    fun setStartCapScale(startCapScale: Float): IPolylineOptions {
        this.startCapScale = startCapScale
        return this
    }

    fun setWidth(width: Float):IPolylineOptions {
        this.width = width
        return this
    }

    fun setZIndex(zIndex: Float): IPolylineOptions {
        this.zIndex = zIndex
        return this
    }
    fun addPoint(latLng: ILatLng) : IPolylineOptions {
        this.points.add(latLng)
        return this
    }

    fun addPoints(latLngs: List<ILatLng>): IPolylineOptions {
        this.points.addAll(latLngs)
        return this
    }

    fun addPointsArray(vararg latLngs: ILatLng): IPolylineOptions {
        this.points.addAll(latLngs)
        return this
    }

    var startCapScale: Float? = null
        private set
    /**
     * Does not clear colors, and setColors does not clear color, so both can be set at once.
     */
    fun setColor(color: Int): IPolylineOptions {
        this.color = color
        return this
    }

    fun setColors(colors: List<Int>): IPolylineOptions {
        this.colors = colors
        return this
    }

    var colors: List<Int>? = null
        private set

    fun setEndCap(capIcon: Bitmap): IPolylineOptions {
        this.endCap = capIcon
        return this
    }

    var endCap: Bitmap? = null

    fun setEndCapScale(endCapScale: Float): IPolylineOptions {
        this.endCapScale = endCapScale
        return this
    }

    var endCapScale: Float? = null

    fun setGeodesic(geodesic: Boolean): IPolylineOptions {
        this.geodesic = geodesic
        return this
    }

    /**
     * Drops any earlier points before copying the new ones in.
     */
    fun setPoints(latLngs: List<ILatLng>): IPolylineOptions {
        this.points.clear()
        this.points.addAll(latLngs)
        return this
    }

    fun withDashed(dashed: Boolean): IPolylineOptions {
        isDashed = dashed
        return this
    }

    var textures: List<Bitmap>? = null
        get() {
        return field
    }

    var textureIndexes: List<Int>? = null

}
