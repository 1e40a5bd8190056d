/*
 * Implements IMap for Mapbox by passing every call straight to a MockMap. That MockMap is built
 * from an MBMapAction over the MapView and from the supplied MockMapView. MBMap holds no map state
 * of its own: readiness, camera, listeners, overlays and lifecycle all go through mockMap, so each
 * result is whatever mockMap reports. Instances come only from createMap, because the constructor
 * is private. Each instance builds its own MockMap once, at construction.
 */
package com.rallavex.mapbox

import android.graphics.Bitmap
import com.rallavex.imap.BaseInfoWindowAdapter
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraPosition
import com.rallavex.imap.CameraUpdate
import com.rallavex.imap.CircleOptions
import com.rallavex.imap.ICancelableCallback
import com.rallavex.imap.ICircle
import com.rallavex.imap.IHeatmapTileProvider
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMapTouchListener
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.IOnCameraIdleListener
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.imap.IOnCameraMoveStartListener
import com.rallavex.imap.IPolygon
import com.rallavex.imap.IPolygonOptions
import com.rallavex.imap.IPolyline
import com.rallavex.imap.IPolylineOptions
import com.rallavex.imap.IProjection
import com.rallavex.imap.ITileOverlay
import com.rallavex.imap.IUiSettings
import com.rallavex.imap.IVisibleRegion
import com.rallavex.imap.OnInfoWindowClickListener
import com.rallavex.imap.OnMapLoadCallback
import com.rallavex.imap.mockmap.MockMap
import com.rallavex.imap.mockmap.MockMapView
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import kotlin.jvm.JvmStatic
import kotlin.jvm.functions.Function1

/**
 * Exposes the MapView, MapboxMap and MockMapView it was created with as read-only properties,
 * alongside the IMap methods.
 */
class MBMap private constructor(
    val mapView: MapView,
    val mapboxMap: MapboxMap,
    val mockMapView: MockMapView,
) : IMap {
    /**
     * MBMapAction receives the same MapView for both of its arguments, and the MockMapView is
     * passed next to it.
     */
    private val mockMap : MockMap = MockMap(
        MBMapAction(
            mapView,
            mapView,
        ),
        mockMapView
    )

    /**
     * Reads the flag from mockMap, the same object that destroy calls, so MBMap never tracks this
     * state separately.
     */
    override fun isDestroyed(): Boolean {
        return mockMap.isDestroyed()
    }

    override fun getTag(): String {
        return mockMap.getTag()
    }

    override fun destroy() {
        mockMap.destroy()
    }

    override fun isLoaded(): Boolean {
        return mockMap.isLoaded()
    }

    /**
     * The adapter and the click listener are both stored by mockMap, and their signatures allow
     * null.
     */
    override fun setInfoWindowAdapter(adapter: BaseInfoWindowAdapter?) {
        mockMap.setInfoWindowAdapter(adapter)
    }

    override fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) {
        mockMap.setOnInfoWindowClickListener(listener)
    }

    /**
     * Zoom limits go to mockMap; in this class only the maximum has a getter.
     */
    override fun setMinZoomLevel(minZoomLevel: Float) {
        mockMap.setMinZoomLevel(minZoomLevel)
    }

    override fun getProjection(): IProjection {
        return mockMap.getProjection()
    }

    override fun setMyLocationEnabled(flag: Boolean) {
        mockMap.setMyLocationEnabled(flag)
    }

    override fun setDarkMode(dark: Boolean) {
        mockMap.setDarkMode(dark)
    }

    override fun setMapTouchListener(listener: IMapTouchListener?) {
        mockMap.setMapTouchListener(listener)
    }

    /**
     * Load completion is reported through this possibly null callback, and isLoaded and isMapReady
     * then query mockMap.
     */
    override fun init(callback: OnMapLoadCallback?) {
        mockMap.init(callback)
    }

    override fun clear() {
        mockMap.clear()
    }

    /**
     * Returns a BaseLatLngBounds, the type that MBLatLngBounds extends, built by mockMap around
     * the point and radius.
     */
    override fun getBoundsAround(latLng: ILatLng, radius: Double): BaseLatLngBounds {
        return mockMap.getBoundsAround(latLng, radius)
    }

    override fun refresh() {
        mockMap.refresh()
    }

    override fun getCameraPosition(): CameraPosition {
        return mockMap.getCameraPosition()
    }

    override fun isMapReady(): Boolean {
        return mockMap.isMapReady()
    }

    /**
     * Camera listeners come in add and remove pairs for move, move start and idle. Both calls of
     * each pair reach the same mockMap.
     */
    override fun addCameraMoveListener(listener: IOnCameraMoveListener) {
        mockMap.addCameraMoveListener(listener)
    }

    override fun removeCameraMoveStartListener(listener: IOnCameraMoveStartListener) {
        mockMap.removeCameraMoveStartListener(listener)
    }

    override fun addTileOverlay(provider: IHeatmapTileProvider): ITileOverlay {
        return mockMap.addTileOverlay(provider)
    }

    override fun addCameraIdleListener(listener: IOnCameraIdleListener) {
        mockMap.addCameraIdleListener(listener)
    }

    /**
     * Marker, polyline, circle, polygon and tile overlay creation each return the handle that
     * mockMap builds from the argument.
     */
    override fun addMarker(options: IMarkerOptions): IMarker {
        return mockMap.addMarker(options)
    }

    override fun addCameraMoveStartListener(listener: IOnCameraMoveStartListener) {
        mockMap.addCameraMoveStartListener(listener)
    }

    /**
     * The result arrives through the callback.
     */
    override fun snapshot(callback: (Bitmap) -> Unit) {
        mockMap.snapshot(callback)
    }

    /**
     * instantly is passed through unchanged; animateCamera takes the same flag plus a duration and
     * an optional cancel callback.
     */
    override fun moveCamera(update: CameraUpdate, instantly: Boolean) {
        mockMap.moveCamera(update, instantly)
    }

    override fun setMapType(type: Int) {
        mockMap.setMapType(type)
    }

    /**
     * isAnimating and isMoving report the same mockMap state that this call stops.
     */
    override fun stopAnimation() {
        mockMap.stopAnimation()
    }

    override fun animateCamera(
        update: CameraUpdate,
        durationMs: Long,
        cameraCallback: ICancelableCallback?,
        instantly: Boolean,
    ) {
        mockMap.animateCamera(update, durationMs, cameraCallback, instantly)
    }

    override fun isAnimating(): Boolean {
        return mockMap.isAnimating()
    }

    override fun addPolyline(options: IPolylineOptions): IPolyline {
        return mockMap.addPolyline(options)
    }

    override fun addCircle(options: CircleOptions): ICircle {
        return mockMap.addCircle(options)
    }

    /**
     * onStart and onStop reach mockMap only; this class does not call the MapView's own onStart or
     * onStop.
     */
    override fun onStop() {
        mockMap.onStop()
    }

    override fun isMoving(): Boolean {
        return mockMap.isMoving()
    }

    override fun addPolygon(options: IPolygonOptions): IPolygon {
        return mockMap.addPolygon(options)
    }

    override fun getVisibleRegion(): IVisibleRegion {
        return mockMap.getVisibleRegion()
    }

    override fun getMaxZoomLevel(): Float {
        return mockMap.getMaxZoomLevel()
    }

    override fun isMyLocationEnabled(): Boolean {
        return mockMap.isMyLocationEnabled()
    }

    override fun onStart() {
        mockMap.onStart()
    }

    override fun setMaxZoomLevel(maxZoomLevel: Float) {
        mockMap.setMaxZoomLevel(maxZoomLevel)
    }

    override fun removeCameraMoveListener(listener: IOnCameraMoveListener) {
        mockMap.removeCameraMoveListener(listener)
    }

    override fun getMapType(): Int {
        return mockMap.getMapType()
    }

    override fun removeCameraIdleListener(listener: IOnCameraIdleListener) {
        mockMap.removeCameraIdleListener(listener)
    }

    /**
     * Returns mockMap's UI settings object as is.
     */
    override fun getUiSettings(): IUiSettings {
        return mockMap.getUiSettings()
    }

    companion object {
        /**
         * Only way to build an MBMap, and JvmStatic makes it callable from Java as a static
         * method. The result is typed as IMap.
         */
        @JvmStatic
        fun createMap(
            mapView: MapView,
            mapboxMap: MapboxMap,
            mockMapView: MockMapView,
        ): IMap {
            return MBMap(
                mapView,
                mapboxMap,
                mockMapView
            )
        }
    }
}
