/*
 * Adapts one GoogleMap to the IMap interface. Each add method converts its option object,
 * translating coordinates with the current map type id, hands it to the GoogleMap and wraps the
 * object that comes back. Every IMapAction call is forwarded to the GMapAction. The markers table
 * links each Google Marker to its wrapper, so the info window adapter and click listener, which
 * Google calls with raw markers, can pass the wrappers to the caller's callbacks. toIMap is the
 * only way to build one.
 */
package com.rallavex.gmap

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.rallavex.imap.BaseInfoWindowAdapter
import com.rallavex.imap.CircleOptions
import com.rallavex.imap.EmptyMarker
import com.rallavex.imap.ICircle
import com.rallavex.imap.IHeatmapTileProvider
import com.rallavex.imap.IMap
import com.rallavex.imap.IMapAction
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.IPolygon
import com.rallavex.imap.IPolygonOptions
import com.rallavex.imap.IPolyline
import com.rallavex.imap.IPolylineOptions
import com.rallavex.imap.ITileOverlay
import com.rallavex.imap.OnInfoWindowClickListener
import com.rallavex.imap.scaleBitmap
import com.google.android.gms.maps.model.CircleOptions as GoogleCircleOptions

/**
 * [IMap] drawn by Google Maps itself: markers, lines, polygons, circles and tile overlays are the
 * map's own objects wrapped in [GMarker], [GPolyline], [GPolygon], [GCircle] and [GTileOverlay];
 * the camera and lifecycle go through [GMapAction].
 */
class GMap private constructor(
    private val googleMap: GoogleMap,
    private val action: GMapAction
) : IMap, IMapAction by action {

    /**
     * Filled only by addMarker and emptied only by clear; a marker absent from it gets no adapter
     * view and no click callback.
     */
    private val markers = HashMap<Marker, GMarker>()

    override fun addMarker(options: IMarkerOptions): IMarker {
        // Read once, so every coordinate of this marker is converted for the same map type.
        val typeId = action.getMapTypeId()
        val markerOptions = MarkerOptions()
            .flat(options.isFlat)
            .visible(options.isVisible)
        options.position?.let { markerOptions.position(it.toGoogleLatLng(typeId)) }
        options.anchor?.let { markerOptions.anchor(it.x, it.y) }
        // The angle is turned the other way round: an option of 90 becomes 270 on the Google
        // marker.
        options.rotation?.let { markerOptions.rotation(360 - it) }
        options.elevation?.let { markerOptions.zIndex(it) }
        options.alpha?.let { markerOptions.alpha(it) }
        options.isDraggable?.let { markerOptions.draggable(it) }
        val icon = options.icon
        val scale = options.iconScale
        // A bitmap icon wins over a resource icon, and iconScale applies only to the bitmap.
        when {
            icon != null -> markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(if (scale != null) icon.scaleBitmap(scale) else icon)
            )
            options.iconRes != null -> markerOptions.icon(BitmapDescriptorFactory.fromResource(options.iconRes!!))
        }
        // Google maps refuse a marker without a position.
        if (options.position == null) {
            return EmptyMarker()
        }
        // Neither EmptyMarker case is recorded in markers.
        val marker = googleMap.addMarker(markerOptions) ?: return EmptyMarker()
        return GMarker(action, marker).also { markers[marker] = it }
    }

    override fun addPolyline(lineOptions: IPolylineOptions): IPolyline {
        val typeId = action.getMapTypeId()
        val polylineOptions = PolylineOptions()
            .addAll(lineOptions.points.map { it.toGoogleLatLng(typeId) })
        lineOptions.width?.let { polylineOptions.width(it) }
        lineOptions.color?.let { polylineOptions.color(it) }
        lineOptions.zIndex?.let { polylineOptions.zIndex(it) }
        lineOptions.isGeodesic?.let { polylineOptions.geodesic(it) }
        return GPolyline(action, googleMap.addPolyline(polylineOptions))
    }

    override fun addPolygon(lineOptions: IPolygonOptions): IPolygon {
        val typeId = action.getMapTypeId()
        // Fill colour, stroke width, zIndex and clickability are always passed on; only the stroke
        // colour is left at Google's default when it is null.
        val polygonOptions = PolygonOptions()
            .addAll(lineOptions.getPoints().map { it.toGoogleLatLng(typeId) })
            .fillColor(lineOptions.fillColor)
            .strokeWidth(lineOptions.strokeWidth)
            .zIndex(lineOptions.zIndex)
            .clickable(lineOptions.isClickable())
        lineOptions.strokeColor?.let { polygonOptions.strokeColor(it) }
        return GPolygon(googleMap.addPolygon(polygonOptions))
    }

    override fun addCircle(circleOptions: CircleOptions): ICircle {
        val typeId = action.getMapTypeId()
        val options = GoogleCircleOptions()
        circleOptions.getCenter()?.let { options.center(it.toGoogleLatLng(typeId)) }
        circleOptions.getRadius()?.let { options.radius(it) }
        circleOptions.getFillColor()?.let { options.fillColor(it) }
        circleOptions.getStrokeColor()?.let { options.strokeColor(it) }
        circleOptions.getStrokeWidth()?.let { options.strokeWidth(it) }
        circleOptions.getZIndex()?.let { options.zIndex(it) }
        return GCircle(googleMap.addCircle(options))
    }

    override fun addTileOverlay(provider: IHeatmapTileProvider): ITileOverlay {
        // Opacity is inverted into Google's transparency: opacity 0.7 gives transparency 0.3.
        val overlay = googleMap.addTileOverlay(
            TileOverlayOptions()
                .tileProvider(GHeatmapTileProvider(provider))
                .transparency((1 - provider.opacity).toFloat())
        )
        // A null overlay from Google throws NullPointerException here.
        return GTileOverlay(overlay!!)
    }

    override fun clear() {
        // Cleared along with the map, so wrappers of removed markers are no longer found by the
        // info window callbacks.
        markers.clear()
        googleMap.clear()
    }

    override fun refresh() {
        // Google maps redraw their own objects
    }

    override fun setInfoWindowAdapter(adapter: BaseInfoWindowAdapter?) {
        if (adapter == null) {
            googleMap.setInfoWindowAdapter(null)
            return
        }
        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? {
                // Returning null for an unknown marker leaves the window to getInfoContents and
                // then to Google's default window.
                return markers[marker]?.let { adapter.getInfoWindow(it) }
            }

            override fun getInfoContents(marker: Marker): View? {
                return markers[marker]?.let { adapter.getInfoContents(it) }
            }
        })
    }

    override fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) {
        if (listener == null) {
            googleMap.setOnInfoWindowClickListener(null)
            return
        }
        googleMap.setOnInfoWindowClickListener { marker ->
            markers[marker]?.let { listener.onInfoWindowClick(it) }
        }
    }

    companion object {
        @JvmStatic
        fun toIMap(googleMap: GoogleMap): IMap {
            // Google's normal map type is applied only once init is called on the result.
            return GMap(googleMap, GMapAction(googleMap, GoogleMap.MAP_TYPE_NORMAL))
        }
    }
}
