// Plain stand-in for the Mapbox Maps SDK v10 (not served; a renderer): the gestures plugin's
// switches and move listeners.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin {
    var rotateEnabled = true
    var pitchEnabled = true
    var scrollEnabled = true
    var pinchToZoomEnabled = true
}

val MapView.gestures: GesturesPlugin
    get() = plugins.getOrPut("gestures") { GesturesPlugin() } as GesturesPlugin

fun MapboxMap.addOnMoveListener(listener: OnMoveListener) {
    moveListeners.add(listener)
}

fun MapboxMap.removeOnMoveListener(listener: OnMoveListener) {
    moveListeners.remove(listener)
}
