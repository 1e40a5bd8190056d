package com.rallavex.gmap

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.ViewUtils

class GMarker(
    private val mapTypeProvider: GMapTypeProvider,
    private val marker: Marker,
) : IMarker {

    private var invoked = false

    /**
     * Swallows every Throwable, and marks the icon as set even when the call failed.
     */
    private fun runSafely(function: () -> Unit) {
        try {
            function.invoke()
        } catch (_: Throwable) {

        }
        invoked = true
    }

    override var isVisible: Boolean
        get() = marker.isVisible
        set(value) {
            marker.isVisible = value
        }

    /**
     * Converted with the map type id read at each access.
     */
    override val position: ILatLng
        get() = marker.position.toILatLng(mapTypeProvider.getMapTypeId())

    override fun remove() {
        marker.remove()
    }

    override fun setRotation(rotation: Float): GMarker {
        // Interface rotation runs opposite to the marker's: setRotation(90) stores 270, and
        // getRotation turns it back into 90.
        marker.rotation = 360 - rotation
        return this
    }

    override var isFlat: Boolean
        get() = marker.isFlat
        set(value) {
            marker.isFlat = value
        }

    override fun getTag(): Any? {
        return marker.tag
    }

    @Suppress("DEPRECATION")
    override fun setInfoIcon(bitmap: Bitmap): GMarker {
        // The bitmap is recycled afterwards, even if setIcon failed, so callers must not reuse it.
        return setIcon(bitmap).also { bitmap.recycle() }
    }

    override fun getRotation(): Float {
        return 360 - marker.rotation
    }

    override fun setTag(tag: Any?) {
        marker.tag = tag
    }

    override fun setAnchor(x: Float, y: Float): GMarker {
        marker.setAnchor(x, y)
        return this
    }

    @Suppress("DEPRECATION")
    override fun setIcon(bitmap: Bitmap): GMarker {
        runSafely {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        }
        return this
    }

    override fun setPosition(latLng: ILatLng): GMarker {
        marker.position = latLng.toGoogleLatLng(mapTypeProvider.getMapTypeId())
        return this
    }

    override fun setInfoIcon(view: View): GMarker {
        return setIcon(ViewUtils.drawToBitmap(view))
    }

    override fun setZIndex(zIndex: Float): GMarker {
        marker.zIndex = zIndex
        return this
    }

    override fun getAlpha(): Float {
        return marker.alpha
    }

    override fun setAlpha(alpha: Float) {
        marker.alpha = alpha
    }

    override fun equals(other: Any?): Boolean {
        if (other is GMarker) {
            // Two wrappers are equal when they wrap the same Marker.
            return marker == other.marker
        }
        return super.equals(other)
    }

    override fun getZIndex(): Float {
        return marker.zIndex
    }

    override fun setAnchor(anchor: PointF): GMarker {
        return setAnchor(anchor.x, anchor.y)
    }

    override fun hideInfoWindow() {
        marker.hideInfoWindow()
    }

    override fun isInfoWindowShown(): Boolean {
        return marker.isInfoWindowShown
    }

    override fun isInScreen(map: IMap): Boolean {
        val bounds = map.getProjection().getVisibleRegion().getLatLngBounds()
        // Uses the visible bounds of the map passed in.
        return bounds.contains(marker.position.toILatLng(mapTypeProvider.getMapTypeId()))
    }

    override fun bringToFront() {
        // Every marker brought to front gets Float.MAX_VALUE, so z-index does not order them among
        // themselves.
        marker.zIndex = Float.MAX_VALUE
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }

    // True once an icon has been applied (or attempted)
    override fun isIconSet(): Boolean {
        return invoked
    }
}
