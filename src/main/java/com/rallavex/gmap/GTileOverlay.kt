/*
 * Wraps a Google Maps TileOverlay so that it can be removed through ITileOverlay.
 */
package com.rallavex.gmap

import com.google.android.gms.maps.model.TileOverlay
import com.rallavex.imap.ITileOverlay

class GTileOverlay(
    private val overlay: TileOverlay
) : ITileOverlay {
    override fun remove() {
        overlay.remove()
    }
}
