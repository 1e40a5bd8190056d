/*
 * Adapts a Google Maps Circle to the ICircle interface and passes removal through to it.
 */
package com.rallavex.gmap

import com.google.android.gms.maps.model.Circle
import com.rallavex.imap.ICircle

class GCircle(
    private val googleCircle : Circle
) : ICircle {
    override fun remove() {
        googleCircle.remove()
    }
}
