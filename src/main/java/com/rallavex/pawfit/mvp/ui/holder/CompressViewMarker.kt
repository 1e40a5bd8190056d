/*
 * Keeps one map marker whose icon is a bitmap drawn from an inflated card view. The icon switches
 * from a plain card to a compress or normal card once compress progress arrives. updatePosition
 * creates the marker only when a map is attached and a position is known, and later progress
 * values set its alpha and make it draggable. compressed, hasProgress and iconActive together
 * choose the drawable and whether the bitmap must be redrawn. saveMap and restoreMap park the map
 * reference, so position and progress calls made in between leave the marker untouched.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import com.rallavex.base.ext.approximatelyEqualFloat
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewCompressViewBinding
import com.rallavex.pawfit.ext.getAppContext

class CompressViewMarker {

    /**
     * Inflated once with the application context and reused for every bitmap, including markers
     * created after release.
     */
    private val viewBinding: ViewCompressViewBinding by lazy {
        val inflater =
            getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        ViewCompressViewBinding.inflate(inflater)
    }

    private var marker: IMarker? = null
    private var savedMap: IMap? = null
    private var map: IMap? = null
    private var animator: Animator? = null
    private var compressed = false
    private var progressValue = 0f
    private var hasProgress = false
    /**
     * null means no icon has been drawn yet or the drawn one is out of date, false the plain card,
     * and true the compress or normal card. It is checked to skip redrawing the bitmap.
     */
    private var iconActive: Boolean? = null

    fun attachMap(map: IMap, position: ILatLng?) {
        this.map = map
        updatePosition(position)
    }

    /**
     * iconActive is cleared so the next marker gets a freshly drawn icon. Both map references are
     * dropped, so no marker is created again until attachMap.
     */
    fun release() {
        iconActive = null
        animator?.also {
            it.cancel()
        }
        animator = null
        marker?.remove()
        marker = null
        map = null
        savedMap = null
    }

    fun isCompressed() = compressed

    /**
     * While map is null, updatePosition and the progress setter return early, and the existing
     * marker stays on screen.
     */
    fun saveMap() {
        savedMap = map
        map = null
    }

    /**
     * Only the view, the progress flags and iconActive change; an existing marker keeps its current
     * bitmap until it is redrawn.
     */
    fun resetIcon() {
        viewBinding.ivCompress.setImageResource(R.drawable.ic_user_card_bg)
        iconActive = null
        hasProgress = false
        progressValue = 0f
    }

    fun restoreMap() {
        map = savedMap
        savedMap = null
    }

    /**
     * The next progress value, with a map attached, makes the marker draggable again and sets a
     * new alpha.
     */
    fun hideMarker() {
        marker?.also {
            it.setDraggable(false)
            it.setAlpha(0f)
        }
    }

    /**
     * The bitmap is redrawn here only when the flag changes after progress has started and the
     * compress or normal card is already shown. Otherwise the next draw in the progress setter or
     * updatePosition picks the drawable from compressed.
     */
    fun setCompressed(new: Boolean) {
        val changed = compressed != new
        compressed = new
        if (changed) {
            if (hasProgress) {
                if (iconActive == true) {
                    viewBinding.ivCompress.setImageResource(
                        if (compressed) {
                            R.drawable.ic_compress_card
                        } else {
                            R.drawable.ic_normal_compress_card
                        }
                    )
                    marker?.setIcon2(viewBinding.root.drawMeasuredViewToBitmap())
                }
            }
        }
    }

    /**
     * The value is stored even without a map or marker, and updatePosition later uses it as
     * elevation. Before progress starts, a value approximately equal to 0 keeps the plain card.
     * The first other value, say 0.3, draws the compress or normal card, sets hasProgress and
     * becomes the alpha. After that every value, 0 included, goes to setAlpha.
     */
    var progress: Float
        get() = progressValue
        set(new) {
            progressValue = new
            val map = this.map ?: return
            val marker = this.marker ?: return
            marker.setDraggable(true)
            if (!hasProgress) {
                if (approximatelyEqualFloat(new, 0f)) {
                    return
                }
                if (iconActive != true) {
                    viewBinding.ivCompress.setImageResource(
                        if (compressed) {
                            R.drawable.ic_compress_card
                        } else {
                            R.drawable.ic_normal_compress_card
                        }
                    )
                    marker.setIcon2(viewBinding.root.drawMeasuredViewToBitmap())
                    iconActive = true
                }
                hasProgress = true
            }

            marker.setAlpha(new)
        }

    /** Names the map screen's compress steps use for [updatePosition] and [progress]. */
    fun onCompressStart(position: ILatLng?) = updatePosition(position)

    fun onCompressProgress(value: Float) {
        progress = value
    }

    /**
     * An existing marker is only moved. A null position does nothing in either branch, and a
     * missing map stops before any marker is made.
     */
    fun updatePosition(position: ILatLng?) {
        val map = map ?: return
        val marker = this.marker
        if (marker != null) {
            position ?: return
            marker.setPosition(position)
        } else {
            position ?: return
            val markerOption = IMarkerOptions()
            // An anchor of 0.5, 0.5 centres the bitmap on the position.
            markerOption.setAnchorXY(0.5f, 0.5f)
            markerOption.setFlat(false)
            // With progress started, the new marker gets the compress or normal card, otherwise
            // the plain card. The bitmap is drawn only when iconActive shows the last drawn card
            // differs.
            if (hasProgress) {
                if (iconActive != true) {
                    viewBinding.ivCompress.setImageResource(
                        if (compressed) {
                            R.drawable.ic_compress_card
                        } else {
                            R.drawable.ic_normal_compress_card
                        }
                    )
                    val bitmap = viewBinding.root.drawMeasuredViewToBitmap()
                    markerOption.setIcon(bitmap)
                    iconActive = true
                }
            } else {
                if (iconActive != false) {
                    viewBinding.ivCompress.setImageResource(R.drawable.ic_user_card_bg)
                    val bitmap = viewBinding.root.drawMeasuredViewToBitmap()
                    markerOption.setIcon(bitmap)
                    iconActive = false
                }
            }
            markerOption.setPosition(position)
            markerOption.setDraggable(true)
            markerOption.setElevation(progressValue)
            markerOption.setAlpha(100f)
            this.marker = map.addMarker(markerOption)
        }
    }
}
