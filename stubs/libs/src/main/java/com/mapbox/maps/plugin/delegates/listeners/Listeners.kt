// Plain stand-in for the Mapbox Maps SDK v10 (not served; a renderer): camera and idle listeners.
package com.mapbox.maps.plugin.delegates.listeners

import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.extension.observable.eventdata.MapIdleEventData

fun interface OnCameraChangeListener {
    fun onCameraChanged(eventData: CameraChangedEventData)
}

fun interface OnMapIdleListener {
    fun onMapIdle(eventData: MapIdleEventData)
}
