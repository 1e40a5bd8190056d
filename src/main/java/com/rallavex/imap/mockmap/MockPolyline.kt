/*
 * Stores a polyline's color, width and points for the mock map view. No setter here invalidates
 * the view. It is displayable only with a positive width, at least two points and the MockCover
 * conditions.
 */
package com.rallavex.imap.mockmap

import com.rallavex.imap.ILatLng
import com.rallavex.imap.IPolyline

class MockPolyline(
    mockMapView: MockMapView
) : MockCover(mockMapView), IPolyline {
    private var zIndex2: Int = 0
    private var lineWidth: Float = 0f
    /**
     * setPoints copies into this list rather than replacing it, so the caller's list is not kept.
     */
    val points: MutableList<ILatLng> = mutableListOf()

    override fun setColor(color: Int) {
        // The color is kept in zIndex2 and read back by getColor.
        zIndex2 = color
    }

    override fun getColor(): Int {
        return zIndex2
    }

    override fun setPoints(latLngs: MutableList<ILatLng>) {
        points.clear()
        points.addAll(latLngs)
    }

    override fun getPoints2(): MutableList<ILatLng> {
        return points
    }

    override fun setZIndex2(lineWidth: Float) {
        // Sets the line width that getWidth returns and that isDisplayable checks.
        this.lineWidth = lineWidth
    }

    override fun getWidth(): Float {
        return lineWidth
    }

    override fun replacePoints(latLngs: MutableList<ILatLng>) = setPoints(latLngs)

    override fun addPoints(vararg latLngs: ILatLng) {
        points.addAll(latLngs)
    }

    override fun isDisplayable(): Boolean {
        // With width 0, the line is hidden however many points it has.
        return this.width > 0 && points.size > 1 && super.isDisplayable()
    }

    override fun clear() {
        this.points.clear()
    }
}
