/*
 * Maps IUiSettings rotate and tilt toggles onto the MapView gestures plugin. Tilt corresponds to
 * Mapbox's pitch flag, and each getter reads the plugin's live value rather than a stored copy.
 */
package com.rallavex.mapbox

import com.rallavex.imap.IUiSettings
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.gestures

class MBUISettings(private val mapView: MapView) : IUiSettings {
    override fun setRotateGesturesEnabled(enabled: Boolean) {
        mapView.gestures.rotateEnabled = enabled
    }

    override fun isRotateGesturesEnabled(): Boolean {
        return mapView.gestures.rotateEnabled
    }

    override fun setTiltGesturesEnabled(enabled: Boolean) {
        mapView.gestures.pitchEnabled = enabled
    }

    override fun isTiltGesturesEnabled(): Boolean {
        return mapView.gestures.pitchEnabled
    }
}
