/*
 * Shifts zoom levels to and from Mapbox's scale by an offset built from two densities. One is the
 * physical display's density from WindowManager real metrics; the other is the density the
 * context's resources report. Each density is read lazily once and then cached. toMapboxZoom and
 * fromMapboxZoom apply the same offset with opposite signs, so they undo each other.
 */
package com.rallavex.mapbox

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.log2

/**
 * used for:
 * 1. get right MapboxZoom from screen dpi
 * 2. MapboxZoomIn or zoomOut offset
 */
class ZoomConverter(context: Context) {
    private val realScreenDpi by lazy {
        // Get the real metrics of the screen via WindowManager
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(metrics)

        metrics.toString()
        metrics.densityDpi
    }

    private val currentScreenDpi by lazy {
        val displayMetrics = context.resources.displayMetrics
        val logicalDensity = context.resources.displayMetrics.densityDpi
        displayMetrics.toString()
        context.resources.displayMetrics.densityDpi
    }

    /**
     * When both densities are equal, the log terms cancel and the offset is 7.317 - 7.139001 - 1 =
     * -0.822001. Each doubling of the real density relative to the current one raises the offset
     * by 1.
     */
    private fun zoomOffset(): Float = (log2(realScreenDpi.toDouble()) - 7.139001).toFloat() - (log2(currentScreenDpi.toDouble()) - 7.317).toFloat() - 1


    fun toMapboxZoom(zoom: Float): Float {
        return zoom + zoomOffset()

    }

    fun fromMapboxZoom(zoom: Float): Float {
        return zoom - zoomOffset()
    }

}
