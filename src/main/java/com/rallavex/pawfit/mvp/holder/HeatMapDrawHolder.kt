/*
 * Draws all of a pet's trip points as one heatmap tile overlay on a map and keeps every overlay it
 * adds so they can be removed later. The map must first be passed in through setMap, and destroy
 * clears the overlays and drops the map. Selection, pausing and hiding do nothing for this kind of
 * drawing.
 */
package com.rallavex.pawfit.mvp.holder

import android.graphics.Color
import com.rallavex.imap.IGradient
import com.rallavex.imap.IHeatmapTileProvider
import com.rallavex.imap.IMap
import com.rallavex.imap.ITileOverlay
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.TripRecord

/**
 * @Title : HeatMapDrawHolder
 * @Package : com.rallavex.pawfit.mvp.holder
 *
 * @Description :
 *
 * 热力图绘制
 *
 */
class HeatMapDrawHolder : ITripDrawHolder {

    override var onIndexChanged: ((Int) -> Unit)? = null
    override var onMessage: ((String) -> Unit)? = null
    override var onComplete: (() -> Unit)? = null

    private var map: IMap? = null

    private var trips: List<TripRecord> = emptyList()

    /**
     * Holds every overlay added by drawTrips; clear removes each one from the map and then empties
     * the list.
     */
    private val overlays = ArrayList<ITileOverlay>()

    override fun select(index: Int, enabled: Boolean, force: Boolean) {
        //nothing
    }

    override fun pause() {
        //nothing
    }

    override fun clear() {
        overlays.forEach {
            it.remove()
        }
        overlays.clear()
    }

    override fun setMap(map: IMap) {
        this.map = map
    }

    /**
     * onComplete fires before drawing and even when no map is set; a second call adds another
     * overlay on top, so call clear first to replace the heatmap.
     */
    override fun drawTrips(pet: BasePetRecord, trips: List<TripRecord>) {
        onComplete?.invoke()
        val drawer = this.map ?: return
        this.trips = trips
        // The gradient runs from yellow at 0.5 intensity to the theme's colorPrimaryDark at 1,
        // with radius 15 and opacity 0.9.
        var overlay = drawer.addTileOverlay(
            IHeatmapTileProvider.Builder()
                .points(trips.map { it.toPosition() })
                .gradient(
                    IGradient(
                        intArrayOf(
                            Color.rgb(255, 219, 17),
                            getColor2(R.color.colorPrimaryDark)
                        ),
                        floatArrayOf(0.5f, 1f)
                    )
                )
                .radius(15)
                .opacity(0.9)
                .build()
        )
        overlays.add(overlay)
    }

    override fun hide() {
        //nothing
    }

    /**
     * After this, drawTrips draws nothing until setMap is called again.
     */
    override fun destroy() {
        clear()
        map = null
    }

}
