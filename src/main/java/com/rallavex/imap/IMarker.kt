/*
 * Marker contract for placing, styling, showing and removing a marker, covering icon, anchor,
 * alpha, scale, rotation, visibility and the info window.
 */
package com.rallavex.imap

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View

interface IMarker : ICover {

    val scale: Float
    fun setDraggable(draggable: Boolean)
    fun setAlpha(alpha: Float): IMarker
    val alpha:Float? get() = null
    fun setAnchor(x: Float, y: Float): IMarker
    fun setPosition(position: ILatLng): IMarker
    fun setTag(tag: Any?)
    fun setIcon2(bitmap: Bitmap): IMarker
    /**
     * By default the scale is dropped and only the bitmap is forwarded to setIcon2; an
     * implementation must override this to honour the scale.
     */
    fun setIconScaled(bitmap: Bitmap, scale: Float): IMarker {
        return setIcon2(bitmap)
    }
    fun setIconView(view: View): IMarker
    fun setAnchorPoint(anchor: PointF): IMarker
    fun removeSelf()
    fun setScale(scale: Float): IMarker
    val position: ILatLng
    val zIndex: Float
    fun setElevation(elevation: Float)
    /**
     * By default this does nothing, so rotation is applied only where an implementation overrides
     * it.
     */
    fun setRotation(rotation: Float?) {}
    val rotation:Float
    fun showInfoWindow()
    fun hideInfoWindow()
    fun isInfoWindowShown(): Boolean
    fun isClickable(): Boolean
    fun isOnMap(map: IMap): Boolean
    fun setInfoIcon(bitmap: Bitmap): IMarker
    fun isFlat(): Boolean
    fun isVisible(): Boolean
    fun setVisible(visible: Boolean)
    fun getTag(): Any?
}
