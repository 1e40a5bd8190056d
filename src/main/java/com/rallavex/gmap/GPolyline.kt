package com.rallavex.gmap

import com.google.android.gms.maps.model.Polyline
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IPolyline

class GPolyline(
    private val mapTypeProvider: GMapTypeProvider,
    private val polyline: Polyline
) : IPolyline {

    override fun getColor(): Int {
        return polyline.color
    }

    override fun setColor(color: Int) {
        polyline.color = color
    }

    override fun setZIndex2(width: Float) {
        polyline.width = width
    }

    fun setZIndex(z: Float) {
        polyline.zIndex = z
    }

    override fun remove() {
        polyline.remove()
    }

    override fun getPoints2(): List<ILatLng> {
        // Each point is converted with the map type id current at read time.
        return polyline.points.map { it.toILatLng(mapTypeProvider.getMapTypeId()) }
    }

    // Polyline.getPoints() returns a copy, so changed lists are set back on the polyline
    override fun clear() {
        polyline.points = emptyList()
    }

    override fun setPoints(latLngs: MutableList<ILatLng>) {
        polyline.points = latLngs.map { it.toGoogleLatLng(mapTypeProvider.getMapTypeId()) }
    }

    // Sets the given list in place of every existing point.
    override fun replacePoints(latLngs: MutableList<ILatLng>) = setPoints(latLngs)

    fun getZIndex(): Float {
        return polyline.zIndex
    }

    override fun getWidth(): Float {
        return polyline.width
    }

    override fun addPoints(vararg latLngs: ILatLng) {
        // Rebuilds and sets the whole list, so adding points one at a time copies the full list on every call.
        polyline.points = polyline.points + latLngs.map { it.toGoogleLatLng(mapTypeProvider.getMapTypeId()) }
    }
}
