/*
 * Draws a pet's trips on an IMap through one swappable ITripDrawHolder, chosen by an integer draw
 * type: 0 is line, 1 is paw, 2 is heat map. Callers attach a map, pick a type with setDrawType,
 * then pass data with setData. reload redraws the stored trips, and fitCamera frames their
 * positions. The listeners are copied onto a holder only when setDrawType creates it, so they must
 * be set before that call. saveMap takes the map away so that map-dependent calls do nothing until
 * restoreMap. The block at the end forwards to the members above under other names.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import android.view.MotionEvent
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ICancelableCallback
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getStatusBarHeight
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.TripRecord
import kotlin.math.max

class ColorfulTripDrawHolder(private val context: Context) {


    /**
     * Holds the map while saveMap has taken it away. restoreMap moves it back and empties this
     * field.
     */
    private var savedMap: IMap? = null
    private var map: IMap? = null
    private var tripDrawType = 0
    private var tripDrawHolder: ITripDrawHolder? = null
    private var pet: BasePetRecord? = null
    /**
     * The last trip list accepted by setData. reload redraws from it.
     */
    var trips: List<TripRecord> = listOf()
    /**
     * One point per trip, from toPosition. It is rebuilt in setData and emptied by attach and
     * clear, so fitCamera does nothing until fresh data arrives.
     */
    private var positions: List<ILatLng> = listOf()
    var intListener: ((Int) -> Unit)? = null
    var stringListener: ((String) -> Unit)? = null
    var completeListener: (() -> Unit)? = null
    /**
     * The last type requested. It is recorded even when no map is attached and the holder is
     * therefore not swapped.
     */
    var drawType: Int = 0
        private set
    /**
     * The type in force before the heat map was switched on. Switching the heat map off goes back
     * to it.
     */
    var previousDrawType: Int = 0
        private set

    /**
     * Makes release do its teardown at most once per attach.
     */
    private var mapAttached = false

    /**
     * Hands the map to the current holder, if one exists. A holder created later gets the map in
     * setDrawType instead.
     */
    fun attach(map: IMap) {
        mapAttached = true
        this.map = map
        positions = listOf()
        tripDrawHolder?.setMap(map)
    }

    fun saveMap() {
        this.savedMap = this.map
        this.map = null
    }

    fun restoreMap() {
        this.map = this.savedMap
        this.savedMap = null
    }

    fun pause() {
        tripDrawHolder?.pause()
    }

    /**
     * The map is cleared first. With no pet or no trips, only completeListener fires, so the
     * caller still learns that drawing is over. Otherwise completion comes through the holder's
     * own onComplete.
     */
    fun reload() {
        map?.clear()

        pet.let { pet ->
            if (pet == null || trips.isEmpty()) {
                completeListener?.invoke()
                return
            } else {
                tripDrawHolder?.drawTrips(pet, trips)
            }
        }




    }

    /**
     * While a fit animates, the zoom is capped at 17 so that tightly grouped points don't zoom in
     * further. zoomFar raises the cap back to 18 once the animation finishes or is cancelled.
     */
    private fun zoomNear() {
        map?.setMaxZoomLevel(17f)
    }

    private fun zoomFar() {
        map?.setMaxZoomLevel(18f)
    }

    fun fitCamera(bounceScroll: Boolean = true) {
        map?.let { map ->

            val boundsBuilder = BaseLatLngBounds.Builder()
            positions.forEach {
                boundsBuilder.addPoint(it)
            }
            if (positions.isNotEmpty()) {
                zoomNear()
                val maxWidth = context.getResources().getDisplayMetrics().widthPixels
                // Usable height is the screen height less the status bar and 114dp, but never
                // below 32dp. For example, at density 2 on a 2000 px screen with a 60 px status
                // bar: 2000 - 60 - 228 = 1712, and 1712 > 64, so 1712 is used.
                val maxHeight = max(context.getResources().getDisplayMetrics().heightPixels - getStatusBarHeight() - dpToPx(114f), dpToPx(32f)) //high 114 navigate and header
                // The bounds must fit a box of 80% of the width and 50% of the usable height, with
                // 40dp padding. For example, 1080 × 1712 gives 864 × 856.
                val update = CameraUpdateFactory.newLatLngBoundsWithSize(boundsBuilder.bounds, maxWidth * 8 / 10, maxHeight * 5 / 10, dpToPx(40f))
                // The 800 ms animation is used only when bounceScroll is set and the camera
                // already has a non-origin target. Otherwise the camera moves in 60 ms.
                if (bounceScroll && map.cameraPosition?.target?.isNotOrigin() == true) {
                    map.animateCamera(update, 800, object : ICancelableCallback {
                        override fun onFinish() {
                            zoomFar()
                        }

                        override fun onCancel() {
                            zoomFar()
                        }
                    })
                } else {
                    map.animateCamera(update, 60, object : ICancelableCallback {
                        override fun onFinish() {
                            zoomFar()
                        }

                        override fun onCancel() {
                            zoomFar()
                        }
                    })
                }

            }

        }


    }

    /**
     * Calling this with true twice in a row stores 2 as the previous type, so a later false leaves
     * the heat map in place.
     */
    fun toggleHeatMap(on: Boolean) {
        if (on) {
            previousDrawType = drawType
            setDrawType(2)
        } else {
            setDrawType(previousDrawType)
        }
    }

    /**
     * Without a map, only drawType changes. If the current holder already has the requested type,
     * it is kept. Otherwise it is destroyed and a new one is built with the map and listeners, but
     * nothing is redrawn until setData or reload runs. An unknown type leaves no holder, and the
     * drawing calls then do nothing.
     */
    fun setDrawType(type: Int) {
        drawType = type
        map?.let { map ->


            val typeCurrent = tripDrawHolder

            if (typeCurrent is LineDrawHolder) {
                if (type == 0) {//已经注册过了，就不重新注册
                    return
                } else {
                    typeCurrent.destroy()
                }
            }
            if (typeCurrent is PawDrawHolder) {
                if (type == 1) {//已经注册过了，就不重新注册
                    return
                } else {
                    typeCurrent.destroy()
                }
            }


            if (typeCurrent is HeatMapDrawHolder) {
                if (type == 2) {
                    return
                } else {
                    typeCurrent.destroy()
                }
            }

            //更换holder
            tripDrawHolder = when (type) {
                0 -> LineDrawHolder()
                1 -> PawDrawHolder()
                2 -> HeatMapDrawHolder()
                else -> null
            }
            tripDrawHolder?.setMap(map)
            tripDrawHolder?.onIndexChanged = intListener
            tripDrawHolder?.onMessage = stringListener
            tripDrawHolder?.onComplete = completeListener
        }


    }

    /**
     * A heat-map holder gives null, just like having no holder.
     */
    fun getDrawTypeOrNull(): Int? {
        return when (tripDrawHolder) {
            is PawDrawHolder -> 1
            is LineDrawHolder -> 0
            else -> null
        }
    }


    fun clear() {
        this.pet = null
        this.trips = listOf()
        this.positions = listOf()
        tripDrawHolder?.clear()
        map?.clear()
    }

    /**
     * With no map attached, nothing is stored: trips, pet and positions keep their old values.
     */
    fun setData(pet: BasePetRecord, tripList: List<TripRecord>) {
        map?.let { map ->
            trips = tripList
            this.pet = pet
            positions = trips.map { it.toPosition() }
            tripDrawHolder?.drawTrips(pet, tripList)
        }

    }

    /**
     * Destroys the holder and drops the map before clear runs, so clear cannot clear that map.
     */
    fun release() {
        if (!mapAttached) {
            return
        }
        tripDrawHolder?.destroy()
        map = null
        this.clear()
        mapAttached = false
    }

    fun select(index: Int, lineupMap: Boolean, effect: Boolean) {
        map?.let {
            tripDrawHolder?.select(index, lineupMap, effect)
        }


    }

    fun resume() {
        tripDrawHolder?.hide()
    }

    /**
     * Only the paw and line holders receive touches. Touches on the heat map are dropped.
     */
    fun dispatchTouch(event: MotionEvent?) {
        tripDrawHolder.let { holderRaw ->
            if (holderRaw is PawDrawHolder) {
                holderRaw.handleGoogleMapTouchEvent(event)
            }
            if (holderRaw is LineDrawHolder) {
                holderRaw.handleMapTouch(event)
            }
        }
    }

    // The trip screen calls these under its own names; each hands on to the member above.
    fun attachMap(map: IMap) = attach(map)

    fun setDrawMode(type: Int) = setDrawType(type)

    fun getDrawMode(): Int = drawType

    fun lastDrawMode(): Int? = getDrawTypeOrNull()

    fun switchDrawMode(heatMap: Boolean) = toggleHeatMap(heatMap)

    fun redraw() = reload()

    fun setTrips(pet: BasePetRecord, tripList: List<TripRecord>) = setData(pet, tripList)

    fun getTripData(): List<TripRecord> = trips

    fun drawToIndex(index: Int, lineupMap: Boolean, effect: Boolean) = select(index, lineupMap, effect)

    fun onMapTouch(event: MotionEvent?) = dispatchTouch(event)

    fun hideInfo() = resume()

    /**
     * Passing true does nothing. Only hiding is supported.
     */
    fun setInfoVisible(visible: Boolean) {
        if (!visible) resume()
    }

    fun reset() = clear()

    fun destroy() = release()

    fun setOnIndexChangeListener(listener: (Int) -> Unit) {
        intListener = listener
    }

    fun setOnFloatTextListener(listener: (String) -> Unit) {
        stringListener = listener
    }

    fun setOnDrawFinishListener(listener: () -> Unit) {
        completeListener = listener
    }
}
