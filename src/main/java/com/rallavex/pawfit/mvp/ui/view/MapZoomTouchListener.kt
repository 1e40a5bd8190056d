/*
 * On every map touch, sets the map's maximum zoom level back to 19, the same value
 * LocatedInMapCallback sets.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.MotionEvent
import com.rallavex.imap.IMap
import com.rallavex.imap.IMapTouchListener

class MapZoomTouchListener(
    private val map: IMap
) : IMapTouchListener {
    override fun onTouch(event: MotionEvent) {
        map.maxZoomLevel = 19f
    }
}
