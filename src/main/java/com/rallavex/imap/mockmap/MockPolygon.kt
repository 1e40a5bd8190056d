/*
 * Holds a polygon's fill color, stroke color, stroke width and vertices for the mock map view. The
 * color and width setters call invalidateView. setPoints and addPoints do not.
 */
package com.rallavex.imap.mockmap

import com.rallavex.imap.ILatLng
import com.rallavex.imap.IPolygon

class MockPolygon internal constructor(
    mockMapView: MockMapView
) : MockCover(mockMapView), IPolygon {
    private var strokeWidth: Float? = null;
    private var fillColor: Int? = null;
    private var strokeColor: Int? = null;
    private var points: MutableList<ILatLng> = mutableListOf()

    fun getFillColor(): Int? {
        return fillColor
    }

    fun getStrokeColor(): Int? {
        return strokeColor
    }

    fun getStrokeWidth(): Float? {
        return strokeWidth
    }

    /**
     * Returns the live list, so a caller's edits change this polygon.
     */
    fun getPoints(): MutableList<ILatLng> {
        return points
    }

    fun setFillColor(fillColor: Int?) {
        this.fillColor = fillColor
        this.invalidateView()

    }

    fun setPoints(points: MutableList<ILatLng>) {
        // Keeps the caller's list itself. A later addPoints appends to that same list.
        this.points = points
    }

    fun setStrokeColor(strokeColor: Int?) {
        this.strokeColor = strokeColor
        this.invalidateView()
    }

    fun setStrokeWidth(width: Float?) {
        this.strokeWidth = width
        this.invalidateView()
    }

    override fun isDisplayable(): Boolean {
        // For example, three points with a fill color and no stroke pass. Two points never do.
        return this.points.size > 2 && fillColor != null && super.isDisplayable();
    }


    fun addPoints(newPoints: Collection<ILatLng>) {
        this.points.addAll(newPoints)
    }
}
