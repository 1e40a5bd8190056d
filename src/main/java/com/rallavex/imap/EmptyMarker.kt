/*
 * Implements IMarker as a marker that is never on any map. Icons, anchors, alpha, scale and
 * position are accepted and dropped, with the marker returned for chaining. Only tag, visibility
 * and the draggable flag are stored and read back. Reads return fixed values such as origin,
 * rotation 0, scale 1 and zIndex 0.
 */
package com.rallavex.imap

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View

class EmptyMarker : IMarker {

    /**
     * These are fixed vals; the setters below never change them.
     */
    override val rotation: Float = 0F
    override val scale: Float = 1F
    private var tag: Any? = null
    private var infoWindowShown = false
    override val zIndex: Float = 0F
    private var draggable = false
    /**
     * A new marker reports isVisible false until setVisible(true).
     */
    private var visible = false
    private var flat = false
    private var alphaValue = 1F

    override fun setIcon2(bitmap: Bitmap): EmptyMarker {
        return this
    }

    override fun setPosition(latLng: ILatLng): EmptyMarker {
        return this
    }

    /**
     * Always origin, whatever setPosition received.
     */
    override val position: ILatLng
        get() = ILatLng.origin

    override fun setAnchorPoint(anchor: PointF): EmptyMarker {
        return this
    }

    override fun isClickable(): Boolean {
        return draggable
    }

    override fun hideInfoWindow() {

    }

    override fun getTag(): Any? {
        return tag
    }

    override fun isFlat(): Boolean {
        return infoWindowShown
    }

    override fun isInfoWindowShown(): Boolean {
        return flat
    }

    /**
     * Defers to IMarker's default implementation.
     */
    override fun setRotation(angle: Float?) {
        super.setRotation(angle)
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun showInfoWindow() {

    }

    override fun setDraggable(enable: Boolean) {
        this.draggable = enable
    }

    /**
     * The tag is kept, so callers can attach data even to this marker.
     */
    override fun setTag(data: Any?) {
        tag = data
    }

    override fun isVisible(): Boolean {
        return visible
    }

    override fun setInfoIcon(bitmap: Bitmap): EmptyMarker {
        return this
    }

    override fun setAlpha(alpha: Float): EmptyMarker {
        return this
    }

    /**
     * Reports 1 whatever setAlpha received, since alphaValue never changes.
     */
    override val alpha: Float?
        get() = this.alphaValue

    override fun setElevation(z: Float) {

    }

    override fun setIconView(view: View): EmptyMarker {
        return this
    }

    override fun setScale(scale: Float): EmptyMarker {
        return this
    }

    override fun setAnchor(anchorX: Float, anchorY: Float): EmptyMarker {
        return this
    }

    override fun removeSelf() {

    }

    /**
     * False for any map passed in.
     */
    override fun isOnMap(map: IMap): Boolean {
        return false
    }

    override fun remove() {

    }

}
