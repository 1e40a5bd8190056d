// Plain stand-in for the Mapbox Maps SDK v10 (not served; a renderer): an empty view that holds a
// MapboxMap and its plugins.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val mapboxMap = MapboxMap(this)
    internal val plugins = HashMap<String, Any>()

    fun getMapboxMap(): MapboxMap = mapboxMap

    fun onStart() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onLowMemory() {}

    /** Hands back what the view shows (nothing but its background here). */
    fun snapshot(listener: OnSnapshotReady) {
        val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        post { listener.onSnapshotReady(bitmap) }
    }

    fun interface OnSnapshotReady {
        fun onSnapshotReady(bitmap: Bitmap?)
    }
}
