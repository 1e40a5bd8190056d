/*
 * Passes the rotate and tilt gesture switches straight through to the wrapped Google Maps
 * UiSettings and keeps no state of its own, so reads always show the wrapped settings.
 */
package com.rallavex.gmap

import com.google.android.gms.maps.UiSettings
import com.rallavex.imap.IUiSettings

class GUiSettings(private val uiSettings: UiSettings) : IUiSettings {

    override fun setRotateGesturesEnabled(enable: Boolean) {
        uiSettings.isRotateGesturesEnabled = enable
    }

    override fun isRotateGesturesEnabled(): Boolean {
        return uiSettings.isRotateGesturesEnabled
    }

    override fun setTiltGesturesEnabled(enable: Boolean) {
        uiSettings.isTiltGesturesEnabled = enable
    }

    override fun isTiltGesturesEnabled(): Boolean {
        return uiSettings.isTiltGesturesEnabled
    }

}
