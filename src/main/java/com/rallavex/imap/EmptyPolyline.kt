/*
 * Implements IPolyline as a polyline with no points and no effect. Every mutation is ignored;
 * reads report no points, a transparent color and a width of 0.
 */
package com.rallavex.imap

import android.graphics.Color

class EmptyPolyline : IPolyline {

    /**
     * Immutable and never replaced, so getPoints2 stays empty after addPoints or setPoints.
     */
    private val points: List<ILatLng> = emptyList()

    override fun getPoints2(): List<ILatLng> {
        return points
    }

    override fun addPoints(vararg latLngs: ILatLng) {

    }

    override fun remove() {

    }

    override fun setColor(color: Int) {

    }

    override fun getColor(): Int {
        return Color.TRANSPARENT
    }

    override fun setPoints(latLngs: List<ILatLng>) {

    }

    override fun getWidth(): Float {
        return 0F
    }

    override fun replacePoints(latLngs: List<ILatLng>) {

    }

    override fun clear() {

    }

    /**
     * Not part of IPolyline; like setZIndex2, it stores nothing.
     */
    fun setZIndex(index: Float) {

    }

    override fun setZIndex2(index: Float) {

    }

    /**
     * Always 0, whatever setZIndex or setZIndex2 received.
     */
    fun getZIndex(): Float {
        return 0F
    }

}
