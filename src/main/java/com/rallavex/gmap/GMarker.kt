/*
 * Adapts a Google Maps Marker to IMarker. Every position read or write is converted with the map
 * type id the provider reports at that moment. Rotation is stored inverted. Scale is only held in
 * a field because the marker has none. Every icon change goes through setIcon2, which swallows
 * failures and records that an icon was attempted.
 */
package com.rallavex.gmap

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.ViewUtils.drawToBitmap

class GMarker(
    private val mapTypeProvider: GMapTypeProvider,
    private val marker: Marker,
) : IMarker {

    private var invoked = false
    private var scaleValue = 1f

    /**
     * Catches any Throwable, Errors included, and sets invoked whether or not the call succeeded.
     */
    private fun runSafely(function: () -> Unit) {
        try {
            function.invoke()
        } catch (_: Throwable) {

        }
        invoked = true
    }

    override fun isVisible(): Boolean {
        return marker.isVisible
    }

    override fun setVisible(visible: Boolean) {
        marker.isVisible = visible
    }

    override val position: ILatLng
        get() = marker.position.toILatLng(mapTypeProvider.getMapTypeId())

    override fun remove() {
        marker.remove()
    }

    /**
     * A null rotation counts as 0, so the marker gets 360, which reads back as 0.
     */
    override fun setRotation(rotation: Float?) {
        // Interface rotation runs opposite to the marker's: setRotation(90) stores 270, and
        // rotation turns it back into 90.
        marker.rotation = 360 - (rotation ?: 0f)
    }

    override fun isFlat(): Boolean {
        return marker.isFlat
    }

    override fun getTag(): Any? {
        return marker.tag
    }

    @Suppress("DEPRECATION")
    override fun setInfoIcon(bitmap: Bitmap): GMarker {
        // The bitmap is recycled once setIcon2 returns, so callers must not use it afterwards.
        return setIcon2(bitmap).also { bitmap.recycle() }
    }

    override val rotation: Float
        get() = 360 - marker.rotation

    override fun setTag(tag: Any?) {
        marker.tag = tag
    }

    override fun setAnchor(x: Float, y: Float): GMarker {
        marker.setAnchor(x, y)
        return this
    }

    @Suppress("DEPRECATION")
    override fun setIcon2(bitmap: Bitmap): GMarker {
        runSafely {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        }
        return this
    }

    override fun setPosition(latLng: ILatLng): GMarker {
        marker.position = latLng.toGoogleLatLng(mapTypeProvider.getMapTypeId())
        return this
    }

    override fun setIconView(view: View): GMarker {
        // The bitmap drawn from the view is handed to setIcon2 and, unlike in setInfoIcon, is not
        // recycled here.
        return setIcon2(view.drawToBitmap())
    }

    override fun setElevation(elevation: Float) {
        // Elevation is stored as the marker's zIndex, so it reads back through zIndex and can be
        // overwritten by bringToFront.
        marker.zIndex = elevation
    }

    override val alpha: Float?
        get() = marker.alpha

    override fun setAlpha(alpha: Float): GMarker {
        marker.alpha = alpha
        return this
    }

    override val scale: Float
        get() = scaleValue

    /**
     * A Google marker has no scale of its own; the value is only kept.
     */
    override fun setScale(scale: Float): GMarker {
        scaleValue = scale
        return this
    }

    override fun setDraggable(draggable: Boolean) {
        marker.isDraggable = draggable
    }

    override fun isClickable(): Boolean {
        // Reports true regardless of the marker's own settings.
        return true
    }

    /**
     * Does the same as remove.
     */
    override fun removeSelf() {
        marker.remove()
    }

    /**
     * Two wrappers of the same Marker are equal, which matches hashCode below. Objects that are
     * not GMarker go to super.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is GMarker) {
            return marker == other.marker
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return marker.hashCode()
    }

    override val zIndex: Float
        get() = marker.zIndex

    override fun setAnchorPoint(anchor: PointF): GMarker {
        return setAnchor(anchor.x, anchor.y)
    }

    override fun hideInfoWindow() {
        marker.hideInfoWindow()
    }

    override fun isInfoWindowShown(): Boolean {
        return marker.isInfoWindowShown
    }

    override fun isOnMap(map: IMap): Boolean {
        // Uses the visible bounds of the given map's projection, but converts the position with
        // this marker's provider.
        val bounds = map.getProjection().getVisibleRegion().getLatLngBounds()
        return bounds.contains(marker.position.toILatLng(mapTypeProvider.getMapTypeId()))
    }

    fun bringToFront() {
        // Float.MAX_VALUE puts the marker above any marker with a finite zIndex, while another
        // marker at MAX_VALUE ties with it.
        marker.zIndex = Float.MAX_VALUE
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }

    // True once an icon has been applied (or attempted)
    fun isIconSet(): Boolean {
        return invoked
    }
}
