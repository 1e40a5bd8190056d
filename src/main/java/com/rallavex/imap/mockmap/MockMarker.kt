/*
 * Draws a marker on a mock map view. Each property setter such as anchor1, icon1, position2,
 * iconTint1 or rotation1 stores the value and calls mapView.invalidate so the view redraws, and
 * the IMarker methods write through these properties. Icon changes go through runGuarded, which
 * swallows failures and sets dirty. The info window view comes from the map's infoWindowAdapter:
 * showInfoWindow attaches it to the map view, and hideInfoWindow and remove detach it.
 */
package com.rallavex.imap.mockmap

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.ViewUtils.drawToBitmap
import com.rallavex.imap.scaleBitmap

class MockMarker internal constructor(
    private val map: MockMap,
    mockMapView: MockMapView
) : MockCover(mockMapView), IMarker {
    private var rotationValue: Float = 0f
    private var dirty: Boolean = false
    private var infoWindowShown = false;
    /**
     * Stays (1, 1) until setAnchor or setAnchorPoint replaces it through anchor1.
     */
    private var anchor: PointF = PointF(1f, 1f)
    private var positionValue: ILatLng = ILatLng.origin
    private var icon: Bitmap? = null
    private var iconTint: Int? = null;
    private var scaleValue: Float = 1f
    private var alphaValue: Float = 1f
    private var iconScale: Float? = null;
    var anchor1: PointF
        get() = anchor
        set(value) {
            anchor = value
            this.mapView.invalidate()
        }
    var icon1: Bitmap?
        get() = icon
        set(value) {
            icon = value
            this.mapView.invalidate()
        }

    var position2: ILatLng
        get() = positionValue
        set(value) {
            positionValue = value
            this.mapView.invalidate()
        }

    var iconTint1: Int?
        get() = iconTint
        set(value) {
            iconTint = value
            this.mapView.invalidate()
        }
    var rotation1: Float
        get() = rotationValue
        set(value) {
            rotationValue = value
            this.mapView.invalidate()
        }
    /**
     * Only flips the flag: unlike showInfoWindow and hideInfoWindow, it attaches no view, removes
     * none and does not invalidate.
     */
    var infoWindowShown2: Boolean
        get() = infoWindowShown
        set(value) {
            infoWindowShown = value
        }

    private var draggable = false;

    internal fun detach() {
        this.mapView.removeInfoWindow(this)
    }

    internal fun attachInfoWindow(view: View) {
        this.mapView.addInfoWindow(this, view)
    }

    override fun setAnchor(u: Float, v: Float): IMarker {
        return setAnchorPoint(PointF(u, v))
    }

    override fun setAnchorPoint(anchor: PointF): IMarker {
        this.anchor1 = anchor
        return this
    }

    override fun setPosition(latLng: ILatLng): IMarker {
        this.position2 = latLng
        return this
    }

    override fun removeSelf() {
        remove()
    }

    override fun isOnMap(map: IMap): Boolean {
        // Tests the position against the visible region of the map passed in, not this marker's
        // own map. A marker just outside the visible bounds returns false even if it is otherwise
        // displayable.
        val bound = if (map.getProjection().visibleRegion.latLngBounds.contains(positionValue)) {
            true
        } else {
            false
        };

        return bound
    }

    override fun setIcon2(bitmap: Bitmap): IMarker {
        // If assigning the icon or invalidating throws, the exception is dropped, the old icon may
        // remain, and dirty is still set.
        runGuarded {
            this.icon1 = bitmap
        }
        return this
    }

    override fun setInfoIcon(bitmap: Bitmap): IMarker {
        // Replaces the marker's own icon, since it simply calls setIcon2.
        return setIcon2(bitmap)
    }


    // Runs the block, ignoring any failure, and marks the marker as changed.
    private fun runGuarded(function: () -> Unit) {
        try {
            function()
        } catch (e: Throwable) {
        }
        this.dirty = true
    }


    override fun setScale(f: Float): IMarker {
        // Only stores the value and does not call invalidate, so it is shown whenever the view
        // next redraws for another reason.
        scaleValue = f
        return this
    }

    override val scale: Float
        get() = scaleValue

    override fun setAlpha(f: Float): IMarker {
        alphaValue = f
        this.mapView.invalidate()
        return this
    }

    override val alpha: Float?
        get() = alphaValue

    override val position: ILatLng
        get() = positionValue

    override fun isVisible(): Boolean {
        return this.isVisible2()
    }

    override fun setElevation(elevation: Float) {
        // Elevation becomes the zIndex inherited from MockCover.
        zIndex = elevation
    }

    override fun isDisplayable(): Boolean {
        // All three must hold: a valid position, an icon set through one of the icon setters, and
        // the MockCover conditions.
        return this.positionValue.isValid() && icon1 != null && super.isDisplayable();
    }

    override fun isFlat(): Boolean {
        return this.icon1 != null
    }

    override fun setRotation(rotation: Float?) {
        // A null rotation resets it to 0 and redraws.
        rotation1 = rotation ?: 0f
    }

    override val rotation: Float
        get() = rotation1


    override fun isClickable(): Boolean {
        return infoWindowShown
    }

    override fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    override fun isInfoWindowShown(): Boolean {
        return infoWindowShown
    }

    override fun setVisible(visible: Boolean) {
        this.setVisible2(visible);

    }

    override fun setIconScaled(bitmap: Bitmap, v: Float): IMarker {
        runGuarded {
            // If scaleBitmap throws, both icon and iconScale keep their previous values, because
            // iconScale is only set after the scaled icon is stored.
            this.icon1 = bitmap.scaleBitmap(v)
            iconScale = v

        }
        return this;
    }

    override fun setIconView(view: View): IMarker {
        // The view is converted to a bitmap once, here, and the result is passed to setIcon2.
        return setIcon2(view.drawToBitmap())
    }

    override fun remove() {
        // The info window view is removed from the map view along with the marker.
        detach()
        super.remove()
    }

    override fun showInfoWindow() {
        // With no adapter, or with null content, nothing changes and infoWindowShown stays as it
        // was.
        val content = map.infoWindowAdapter?.getInfoContents(this)
        if (content != null) {
            infoWindowShown = true
            attachInfoWindow(content)
        }
    }

    override fun hideInfoWindow() {
        detach()
        infoWindowShown = false;
    }

}
