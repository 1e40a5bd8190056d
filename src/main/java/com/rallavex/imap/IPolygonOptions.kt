/*
 * Accumulates polygon vertices plus fill, stroke, z-index and click settings through chained with-
 * methods. Vertices are only ever appended, never deduplicated or cleared. fillColor, strokeWidth
 * and zIndex default to 0, and a null strokeColor means none was set.
 */
package com.rallavex.imap

class IPolygonOptions {
    private val points = mutableListOf<ILatLng>()
    var fillColor: Int = 0
        private set
    var strokeColor: Int? = null
        private set
    var strokeWidth: Float = 0f
        private set
    var zIndex: Float = 0f
        private set

    // 是否可点击
    private var clickable: Boolean = false

    fun addLatLngList(latlngList: List<ILatLng>): IPolygonOptions {
        points.addAll(latlngList)
        return this
    }

    fun addLatLngs(vararg latlng: ILatLng):IPolygonOptions {
        points.addAll(latlng)
        return this
    }

    fun withClickable(clickable: Boolean): IPolygonOptions {
        this.clickable = clickable
        return this
    }

    fun withStrokeColor(color: Int): IPolygonOptions {
        strokeColor = color
        return this
    }

    fun isClickable(): Boolean {
        return clickable
    }

    /**
     * Returns the backing list itself, so points added later also appear in a list obtained
     * earlier.
     */
    fun getPoints(): List<ILatLng> {
        return points
    }

    /**
     * Same as withClickable but without chaining; setStrokeWidth mirrors withStrokeWidth in the
     * same way.
     */
    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
    }
    fun withFillColor(color: Int) : IPolygonOptions {
        fillColor = color
        return this
    }

    fun withZIndex(zIndex: Float): IPolygonOptions {
        this.zIndex = zIndex
        return this
    }

    fun withStrokeWidth(width: Float): IPolygonOptions {
        strokeWidth = width
        return this
    }
}
