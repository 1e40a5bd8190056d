/*
 * Keeps rotate and tilt gesture flags as plain fields that both start false; each setter only
 * records the value for its matching getter to return.
 */
package com.rallavex.osmmap

import com.rallavex.imap.IUiSettings
import org.osmdroid.views.MapView

class OSMUISettings(private val mapView: MapView) : IUiSettings {
    private var tiltEnabled = false
    private var rotateEnabled = false

    override fun setRotateGesturesEnabled(enabled: Boolean) {
        rotateEnabled = enabled
    }

    override fun isRotateGesturesEnabled(): Boolean {
        return rotateEnabled
    }

    override fun setTiltGesturesEnabled(enabled: Boolean) {
        tiltEnabled = enabled
    }

    override fun isTiltGesturesEnabled(): Boolean {
        return tiltEnabled
    }
}
