/*
 * Collects marker settings through chained setters that each return this object. The properties
 * have private setters, so these methods are the only way to write them from outside. Flat and
 * visible default to true; any nullable field left null means that setting was never given.
 */
package com.rallavex.imap

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.annotation.DrawableRes

class IMarkerOptions {
    var anchor: PointF? = null
        private set
    val isFlat get() = _isFlat
    private var _isFlat = true
    val isVisible get() = _isVisible
    private var _isVisible = true
    var position: ILatLng? = null
        private set
    var elevation: Float? = null
        private set
    var rotation: Float? = null
        private set
    var iconScale: Float? = null
        private set
    var icon: Bitmap? = null
        private set
    var iconRes: Int? = null
        private set
    var alpha: Float? = null
        private set
    val alphaOrNull get() = alpha
    /**
     * Stays null until setDraggable is called, and isDraggable exposes that null as it is.
     */
    private var draggable: Boolean? = null
    val isDraggable: Boolean?
        get() = draggable

    fun setRotation(rotation: Float): IMarkerOptions {
        this.rotation = rotation
        return this
    }

    fun setAnchorXY(x: Float, y: Float): IMarkerOptions {
        return setAnchor(PointF(x, y))
    }


    fun setAnchor(anchor: PointF): IMarkerOptions {
        this.anchor = anchor
        return this
    }

    fun setFlat(flat: Boolean): IMarkerOptions {
        _isFlat = flat
        return this
    }

    fun setDraggable(draggable: Boolean): IMarkerOptions {
        this.draggable = draggable
        return this
    }

    /**
     * A resource icon and a bitmap icon exclude each other, so this clears the bitmap and its
     * scale. For example, setIcon(b) followed by setIconRes(r) leaves icon and iconScale null and
     * iconRes set to r.
     */
    fun setIconRes(@DrawableRes res: Int): IMarkerOptions {
        this.icon = null
        this.iconScale = null
        this.iconRes = res
        return this
    }

    fun setIcon(bitmap: Bitmap) = setIconWithScale(bitmap)

    /**
     * Clears iconRes. setIcon goes through here with a null scale, so it resets iconScale too.
     */
    fun setIconWithScale(bitmap: Bitmap, scale: Float? = null): IMarkerOptions {
        this.icon = bitmap
        this.iconRes = null
        this.iconScale = scale
        return this
    }

    fun setPosition(position: ILatLng): IMarkerOptions {
        this.position = position
        return this
    }

    fun setElevation(elevation: Float): IMarkerOptions {
        this.elevation = elevation
        return this
    }

    fun setVisible(visible: Boolean): IMarkerOptions {
        _isVisible = visible
        return this
    }

    fun setAlpha(alpha: Float):IMarkerOptions {
        this.alpha = alpha
        return this
    }
}
