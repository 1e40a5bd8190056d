/*
 * Draws one pet's walk route on an IMap as a single polyline that is rebuilt from all stored
 * points each time the route changes. attach registers the holder as a location listener and
 * replays the pet's recorded walkCoords. invoke then feeds each new fix to appendLocation.
 * attachWithPoints instead draws a given batch through appendLocations without listening. detach
 * removes the line and the listener and drops the map.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable

import com.rallavex.base.utils.AppLog
import com.rallavex.imap.IMap
import com.rallavex.imap.IPolyline
import com.rallavex.imap.IPolylineOptions
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.LocationFilterHelper
import com.rallavex.pawfit.common.util.toBitmap
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

/**
 * Implements the function type so the instance itself can be added to and removed from
 * locationListeners.
 */
class WalkPolyLineDrawHolder(
    val pet: IWalkPet,
    val filterPoints: Boolean = false,
): (LocationData?) -> Unit {
    var map: IMap? = null
    var lastLocation: LocationData? = null
    var locations = mutableListOf<LocationData>()
    private var polyline: IPolyline? = null
    private val lineColor by lazy { ColorsConstants.getPetColor(pet.walkExtras.colorIndex) }
    private val lineWidth by lazy { dpToPx(4f).toFloat() }
    private val roundEndCap: Bitmap by lazy {
        roundDrawable.toBitmap(roundSize, roundSize)
    }
    private val roundSize by lazy { dpToPx(18f) }
    private val roundDrawable by lazy {
        (getDrawable(R.drawable.shape_point_round) as GradientDrawable).apply {
            setColor(lineColor)
        }
    }
    /**
     * Negated colour index, so pets with higher indices draw underneath: index 0 gives zIndex 0,
     * index 2 gives -2.
     */
    private var zIndex = -pet.walkExtras.colorIndex.toFloat()
    var onRedraw: (()->Unit)? = null

    private fun appendLocation(w: LocationData){
        val now = w.latLng
        AppLog.info("Polyline position walk: $now ${lastLocation}")
        val last = lastLocation
        // Updated before the proximity check, so a skipped point still becomes the reference for
        // the next comparison.
        lastLocation = w
        // Skip a point that coincides with the previous one
        if (last != null && w.latLng.isNear(last.latLng)) return
        locations.add(w)
        // With no map attached the point is still stored and appears in the next redraw.
        val i = map ?: return
        onRedraw?.invoke()
        // The previous line is removed and a new one is built from the full list rather than
        // extended.
        polyline?.remove()
        polyline = null
        polyline = i.addPolyline(IPolylineOptions().apply {
            color = lineColor
            width = lineWidth
            isGeodesic = true
            zIndex = this@WalkPolyLineDrawHolder.zIndex
            AppLog.debug("LineZIndex: ${pet.name} zIndex = ${this@WalkPolyLineDrawHolder.zIndex}")
            // Filtering runs over the whole stored list on every redraw and leaves locations
            // itself unchanged.
            points = if (filterPoints){
                LocationFilterHelper.filterLocations(locations, FILTER_DISTANCE)
            }else {
                locations
            }.map { it.latLng }.toMutableList()
            // Maps tagged "GMap" get a round end cap bitmap of roundSize pixels tinted with the
            // pet colour; others get an empty texture list.
            if (i.tag == "GMap") {
                endCap = roundEndCap
                endCapScale = roundSize.toFloat()
            }else{
                textures = emptyList()
            }
        })
    }

    private fun appendLocations(list: List<LocationData>){
        locations.addAll(list)
        val i = map ?: return
        // list.last() needs a non-empty batch, which attachWithPoints checks before calling.
        lastLocation = list.last()
        onRedraw?.invoke()
        // A line is drawn only when this batch has at least two points, even if locations already
        // held more.
        if (list.size >= 2) {
            polyline?.remove()
            polyline = i.addPolyline(IPolylineOptions().apply {
                color = lineColor
                width = lineWidth
                isGeodesic = true
                zIndex = this@WalkPolyLineDrawHolder.zIndex
                AppLog.debug("LineZIndex: ${pet.name} zIndex = ${this@WalkPolyLineDrawHolder.zIndex}")
                points = if (filterPoints){
                    LocationFilterHelper.filterLocations(locations, FILTER_DISTANCE)
                }else {
                    locations
                }.map { it.latLng }.toMutableList()
                if (i.tag == "GMap") {
                    endCap = roundEndCap
                    endCapScale = roundSize.toFloat()
                }else{
                    textures = emptyList()
                }
            })
        }
    }

    fun attach(map: IMap){
        this.map = map
        val extras = pet.walkExtras
        // The listener is registered before the replay of walkCoords.
        pet.walkExtras.locationListeners.addListener(this)
        AppLog.debug("Polyline position attach ${pet.walkExtras.hasLocated}")
        if (pet.walkExtras.hasLocated) {
            // Replayed points go through the same proximity check as live ones.
            extras.walkCoords.forEach {
                appendLocation(it)
            }
        }
    }

    fun attachWithPoints(map: IMap, coors: List<LocationData>) {
        this.map = map
        if (coors.isNotEmpty()) {
            appendLocations(coors)
        }

    }

    /**
     * Removes the drawn line and resets the reference point but keeps the stored locations.
     */
    fun clearPolyline(){
        val p = polyline
        p?.remove()
        polyline = null
        lastLocation = null
    }

    fun detach(){
        clearPolyline()
        pet.walkExtras.locationListeners.removeListener(this)
        map = null
    }

    override fun invoke(data: LocationData?) {
        AppLog.debug("Polyline position invoke ${pet.walkExtras.hasLocated}")
        // Fixes are ignored until the pet has located and when data is null.
        if (pet.walkExtras.hasLocated && data != null) {
            appendLocation(data)
        }
    }

    companion object {
        const val FILTER_DISTANCE: Double = 0.2
    }
}
