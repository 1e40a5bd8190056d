/*
 * Gathers circle settings through chained setters that each return the same instance. Every field
 * stays null until set, so a reader can tell unset values from chosen ones.
 */
package com.rallavex.imap

class CircleOptions {
    private var center: ILatLng? = null
    private var strokeColor: Int? = null
    private var radius: Double? = null
    private var fillColor: Int? = null
    private var strokeWidth: Float? = null
    private var zIndex: Float? = null

    /**
     * The last call wins, and no setter puts a field back to null.
     */
    fun setCenter(center: ILatLng): CircleOptions {
        this.center = center
        return this
    }

    fun setStrokeColor(color: Int): CircleOptions {
        this.strokeColor = color
        return this
    }

    fun getCenter(): ILatLng? {
        return center
    }

    fun getStrokeColor(): Int? {
        return strokeColor
    }

    fun getRadius(): Double? {
        return radius
    }

    /**
     * No range check; zero or negative radii are stored as given.
     */
    fun setRadius(radius: Double): CircleOptions {
        this.radius = radius
        return this
    }

    fun getFillColor(): Int? {
        return fillColor
    }

    fun setFillColor(fillColor: Int): CircleOptions {
        this.fillColor = fillColor
        return this
    }

    fun getStrokeWidth(): Float? {
        return strokeWidth
    }

    fun setStrokeWidth(width: Float): CircleOptions {
        this.strokeWidth = width
        return this
    }

    fun getZIndex(): Float? {
        return zIndex
    }

    fun setZIndex(zIndex: Float): CircleOptions {
        this.zIndex = zIndex
        return this
    }


}
