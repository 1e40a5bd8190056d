/*
 * Draws a pet's recorded track on an IMap as a chain of two-point polylines, each joint covered by
 * a round cap marker in the pet's colour. addLocation stores each accepted point. While a map is
 * attached, it then simplifies the whole list with LocationFilterHelper and redraws every segment,
 * taking the existing polylines and markers back as reuse pools and removing any left over.
 * attachMap must come first for anything to be drawn, and detachMap removes all overlays and
 * forgets the points.
 */
package com.rallavex.pawfit.mvp.holder

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.IPolyline
import com.rallavex.imap.IPolylineOptions
import com.rallavex.imap.ISphericalUtil
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.LocationFilterHelper
import com.rallavex.pawfit.common.util.toBitmap
import com.rallavex.pawfit.common.util.toBitmap
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import java.util.LinkedList

class PolyLineHolder(private val pet: BasePetRecord, private val isSelected: Boolean = false) {
    companion object {
        private const val filterTolerance = 0.1
        private const val defaultTolerance = 0.1
    }

    private val lineColor by lazy {
        ColorsConstants.getPetColor(pet.colorIndex)
    }

    private val lineWidth: Float by lazy {
        (if (isSelected) 8f else 6.5f).dpToPx().toFloat()
    }


    private val roundSize by lazy {
        18f.dpToPx()
    }

    // End cap scaled to the line width
    private val roundEndSizeCap by lazy {
        val m = Matrix()
        // Scales the cap on both axes to lineWidth, so a plain 18dp round cap on an unselected
        // 6.5dp line becomes a square about 6.5dp across.
        m.postScale(lineWidth / roundEndCap.width, lineWidth / roundEndCap.height)
        Bitmap.createBitmap(roundEndCap, 0, 0, roundEndCap.width, roundEndCap.height, m, true)
    }


    /**
     * The selected cap uses the footprint layer drawable at its own size, while the plain cap is
     * rendered at roundSize on both sides.
     */
    private val roundEndCap: Bitmap by lazy {
        if (isSelected) {
            lineDrawableWithFootPrint.toBitmap()
        } else {
            lineDrawable.toBitmap(roundSize, roundSize)
        }
    }


    private val lineDrawable: GradientDrawable by lazy {
        val d: GradientDrawable = getDrawable(R.drawable.shape_point_round) as GradientDrawable
        d.setColor(lineColor)
        d
    }

    private val lineDrawableWithFootPrint: LayerDrawable by lazy {
        val d: LayerDrawable = getDrawable(R.drawable.shape_point_of_foot_print) as LayerDrawable
        val gdBgFootPrint = d.findDrawableByLayerId(R.id.gd_bg_foot_print) as GradientDrawable
        gdBgFootPrint.setColor(lineColor)
        d
    }


    private var zIndex = 0f
    private var zoomLevel = 0.0
    private var lastLocation: LocationData? = null

    /**
     * Holds every accepted point unfiltered; filtering only affects what is drawn.
     */
    var locations: MutableList<LocationData> = ArrayList()
    /**
     * Segments in drawing order; its size tells addSegment whether the current segment is the
     * first.
     */
    val polylines = LinkedList<IPolyline>()

    private val markers: MutableList<IMarker> = ArrayList()

    private var map: IMap? = null
    private var mapAttached = false


    /**
     * Places a round cap marker at the start ([reverse] = true) or end of a segment,
     * reusing a marker from [oldMarkers] when one is available.
     */
    private fun addMarker(
        from: ILatLng,
        to: ILatLng,
        reverse: Boolean = false,
        oldMarkers: LinkedList<IMarker>
    ) {
        // The start cap sits 0.00001 above the segment's zIndex and the end cap 0.00011 above it.
        // zIndex is not yet raised for this segment, so an end cap at 10.00011 lies above its own
        // line at 10 and the next line at 10.0001, covering the joint.
        val o = oldMarkers.pollFirst()
        if (o != null) {
            if (reverse) {
                o.setElevation(zIndex + 0.00001f)
            } else {
                o.setElevation(zIndex + 0.00001f + 0.0001f)
            }
            // Reused markers get the same scale value a new marker is created with: the distance
            // between the two points plus 180.
            o.setScale(ISphericalUtil.distanceBetween(from, to) + 180f)
            if (reverse) {
                o.setPosition(from)
            } else {
                o.setPosition(to)
            }
            markers.add(o)
        } else {
            val marker = IMarkerOptions()

            marker.setAnchorXY(0.5f, 0.5f)
            if (reverse) {
                marker.setElevation(zIndex + 0.00001f)
            } else {
                marker.setElevation(zIndex + 0.00001f + 0.0001f)
            }
            marker.setIconWithScale(roundEndSizeCap)

            marker.setFlat(false)
            marker.setDraggable(true)
            marker.setIconWithScale(roundEndSizeCap, ISphericalUtil.distanceBetween(from, to) + 180f)

            if (reverse) {
                marker.setPosition(from)
            } else {
                marker.setPosition(to)
            }
            map?.addMarker(marker)?.let { markers.add(it) }
        }

    }


    /**
     * Draws one segment, reusing a polyline from [oldPolylines] when one is available.
     * Each segment gets a slightly higher z-index than the previous one.
     */
    private fun addSegment(
        from: ILatLng,
        to: ILatLng,
        oldPolylines: LinkedList<IPolyline>,
        oldMarkers: LinkedList<IMarker>,
    ) {
        // With no map attached nothing is drawn and neither pool is consumed.
        map?.let { map ->
            val o = oldPolylines.pollFirst()
            // Only the first segment gets a start cap, but every segment gets an end cap, so n
            // segments produce n+1 markers.
            if (polylines.size == 0) {
                addMarker(from, to, true, oldMarkers)
            }
            addMarker(from, to, false, oldMarkers)
            if (o != null) {
                o.setZIndex2(zIndex)
                zIndex += 0.0001f

                polylines.add(o)
                o.clear()
                o.addPoints(from, to)
            } else {
                val newPoly = IPolylineOptions()
                newPoly.setColor(lineColor)
                newPoly.setWidth(lineWidth)

                newPoly.setZIndex(zIndex)
                zIndex += 0.0001f

                newPoly.addPointsArray(from, to)

                val newPoly2 = map.addPolyline(newPoly)
                polylines.add(newPoly2)
            }
        }
    }

    /**
     * Each accepted point triggers a complete redraw of the track rather than appending one
     * segment.
     */
    fun addLocation(location: LocationData) {

        System.currentTimeMillis()

        // Skip points too close to the previous one
        lastLocation?.latLng?.isNear(location.latLng)?.let {
            // The first point has no predecessor, so the null-safe chain skips this check and the
            // point is accepted.
            if (it) return
        }

        // Points are stored even while no map is attached, so the next addLocation after attachMap
        // draws all of them.
        lastLocation = location
        locations.add(location)

        if (map != null) {
            // Redraw the whole track, recycling the existing polylines and markers
            val oldPolylines = LinkedList<IPolyline>()
            oldPolylines.addAll(polylines)
            val oldMarkers = LinkedList<IMarker>()
            oldMarkers.addAll(markers)

            polylines.clear()
            markers.clear()

            // Restarting at 10 before each redraw, with a rise of 0.0001 per segment, keeps
            // z-indices tied to the segment count instead of growing with every call.
            zIndex = 10f

            System.currentTimeMillis()

            val filteredLocations =
                LocationFilterHelper.filterLocations(locations, filterTolerance)

            System.currentTimeMillis()

            locations.size

            // Three filtered points give two segments (0→1, 1→2) and three cap markers; fewer than
            // two points draw nothing, and every old overlay is then removed below.
            for (i in 1 until filteredLocations.size) {
                val from = filteredLocations[i - 1]
                val to = filteredLocations[i]

                addSegment(
                    from.latLng,
                    to.latLng,
                    oldPolylines,
                    oldMarkers
                )
            }

            // Drop whatever was not reused
            oldMarkers.forEach { it.remove() }

            oldPolylines.forEach { it.remove() }

            System.currentTimeMillis()
        }

    }

    /**
     * Only resets bookkeeping; nothing is drawn until the next addLocation.
     */
    fun attachMap(map: IMap) {
        mapAttached = true
        this.map = map
        polylines.clear()
        markers.clear()
        zIndex = 10f
        zoomLevel = 0.0
    }

    fun detachMap() {
        if (!mapAttached) return
        polylines.forEach {
            it.remove()
        }

        markers.forEach { it.remove() }

        // Clearing the points and lastLocation means a later attach starts a fresh track, and its
        // first point is never rejected as near.
        locations.clear()
        lastLocation = null

        polylines.clear()
        markers.clear()

        map = null

        mapAttached = false
    }

}
