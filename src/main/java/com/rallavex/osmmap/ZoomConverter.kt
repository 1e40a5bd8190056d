/*
 * Shifts zoom levels by an offset from the display's density; toOsmZoom adds it and fromOsmZoom
 * subtracts it, so the two calls undo each other.
 */
package com.rallavex.osmmap

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.log2

/**
 * Converts zoom levels between the map and OSM using an offset derived from the screen density.
 */
class ZoomConverter(context: Context) {
    /**
     * Resolved on first use and then cached, so the display lookup runs once per instance.
     */
    private val screentDpi: Int by lazy {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(displayMetrics)
        displayMetrics.toString()
        displayMetrics.densityDpi
    }

    private val zoomOffset: Float
        get() {
            // Recomputed on each read from the cached density; at 320 dpi, log2 gives about
            // 8.3219, so the offset is about 1.1829 and zoom 10 becomes about 11.18.
            return (log2(screentDpi.toDouble()) - 7.139001).toFloat()
        }

    fun toOsmZoom(zoom: Float): Float {
        return zoom + zoomOffset
    }

    fun fromOsmZoom(zoom: Float): Float {
        return zoom - zoomOffset
    }
}
