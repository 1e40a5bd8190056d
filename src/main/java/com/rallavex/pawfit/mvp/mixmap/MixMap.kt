/*
 * Implements IMap by forwarding every overridden member to a MockMap, which it builds from the
 * given MixMapAction and MockMapView. The delegate's results are returned unchanged. The class
 * keeps no state beyond the private mockMap, so markers, shapes, listeners, camera position, map
 * type and lifecycle all live in that delegate. mapAction and mockMapView remain public vals, so
 * callers can reach the same objects the delegate was built from.
 */
package com.rallavex.pawfit.mvp.mixmap

import android.graphics.Bitmap

import androidx.compose.runtime.internal.StabilityInferred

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

/**
 * This wrapper adds no checks. What happens with null listeners, adapters or callbacks, and any
 * required call order, is decided by MockMap.
 */
@StabilityInferred(parameters = 0)
class MixMap(
        val mapAction: MixMapAction,
        val mockMapView: MockMapView
) : IMap {

    /**
     * Built once at construction and never replaced. After destroy, calls still reach this same
     * instance, and isDestroyed reports its state.
     */
    private val mockMap = MockMap(mapAction, mockMapView)

    override fun isLoaded(): Boolean {
        return mockMap.isLoaded()
    }

    override fun addPolyline(options: IPolylineOptions): IPolyline {
        return mockMap.addPolyline(options)
    }

    /**
     * The load callback is forwarded as given, including null. This class waits for nothing
     * itself.
     */
    override fun init(callback: OnMapLoadCallback?) {
        mockMap.init(callback)
    }

    override fun getTag(): String {
        return mockMap.getTag()
    }

    override fun getUiSettings(): IUiSettings {
        return mockMap.getUiSettings()
    }

    /**
     * The update and the animate flag pass through unchanged. No camera state is cached here, so
     * getCameraPosition always reads from mockMap.
     */
    override fun moveCamera(update: CameraUpdate, animate: Boolean) {
        mockMap.moveCamera(update, animate)
    }

    override fun isMapReady(): Boolean {
        return mockMap.isMapReady()
    }

    override fun isDestroyed(): Boolean {
        return mockMap.isDestroyed()
    }

    override fun getCameraPosition(): CameraPosition {
        return mockMap.getCameraPosition()
    }

    /**
     * Lifecycle calls are forwarded one to one. Pairing onStart with onStop is left to the caller.
     */
    override fun onStop() {
        mockMap.onStop()
    }

    override fun isMoving(): Boolean {
        return mockMap.isMoving()
    }

    override fun setMapTouchListener(listener: IMapTouchListener?) {
        mockMap.setMapTouchListener(listener)
    }

    /**
     * Each add listener call has a matching remove call that forwards the reference it receives.
     * The instance that was added is what must be passed to remove it.
     */
    override fun addCameraIdleListener(listener: IOnCameraIdleListener) {
        mockMap.addCameraIdleListener(listener)
    }

    override fun addCircle(options: CircleOptions): ICircle {
        return mockMap.addCircle(options)
    }

    override fun setMinZoomLevel(levelZoom: Float) {
        mockMap.setMinZoomLevel(levelZoom)
    }

    override fun getBoundsAround(center: ILatLng, length: Double): BaseLatLngBounds {
        return mockMap.getBoundsAround(center, length)
    }

    /**
     * The heatmap provider goes to the delegate, and the returned overlay is the delegate's
     * object.
     */
    override fun addTileOverlay(provider: IHeatmapTileProvider): ITileOverlay {
        return mockMap.addTileOverlay(provider)
    }

    override fun stopAnimation() {
        mockMap.stopAnimation()
    }

    override fun setMyLocationEnabled(value: Boolean) {
        mockMap.setMyLocationEnabled(value)
    }

    override fun setDarkMode(dark: Boolean) {
        mockMap.setDarkMode(dark)
    }

    override fun getProjection(): IProjection {
        return mockMap.getProjection()
    }

    override fun getVisibleRegion(): IVisibleRegion {
        return mockMap.getVisibleRegion()
    }

    override fun addCameraMoveListener(listener: IOnCameraMoveListener) {
        mockMap.addCameraMoveListener(listener)
    }

    override fun removeCameraMoveListener(listener: IOnCameraMoveListener) {
        mockMap.removeCameraMoveListener(listener)
    }

    override fun isAnimating(): Boolean {
        return mockMap.isAnimating()
    }

    override fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) {
        mockMap.setOnInfoWindowClickListener(listener)
    }

    override fun removeCameraMoveStartListener(listener: IOnCameraMoveStartListener) {
        mockMap.removeCameraMoveStartListener(listener)
    }

    override fun removeCameraIdleListener(listener: IOnCameraIdleListener) {
        mockMap.removeCameraIdleListener(listener)
    }

    override fun setMaxZoomLevel(levelZoom: Float) {
        mockMap.setMaxZoomLevel(levelZoom)
    }

    /**
     * The bitmap is delivered only through the callback. This method returns nothing itself.
     */
    override fun snapshot(callback: (bitmap: Bitmap) -> Unit) {
        mockMap.snapshot(callback)
    }

    /**
     * Reads the type from mockMap. The holders' getMapType2 reads MixMapFragment.mapType instead,
     * so the two values come from different objects.
     */
    override fun getMapType(): Int {
        return mockMap.getMapType()
    }

    override fun setMapType(type: Int) {
        mockMap.setMapType(type)
    }

    override fun isMyLocationEnabled(): Boolean {
        return mockMap.isMyLocationEnabled()
    }

    override fun onStart() {
        mockMap.onStart()
    }

    override fun addMarker(actions: IMarkerOptions): IMarker {
        return mockMap.addMarker(actions)
    }

    override fun getMaxZoomLevel(): Float {
        return mockMap.getMaxZoomLevel()
    }

    override fun setInfoWindowAdapter(adapter: BaseInfoWindowAdapter?) {
        mockMap.setInfoWindowAdapter(adapter)
    }

    override fun addCameraMoveStartListener(listener: IOnCameraMoveStartListener) {
        mockMap.addCameraMoveStartListener(listener)
    }

    override fun addPolygon(options: IPolygonOptions): IPolygon {
        return mockMap.addPolygon(options)
    }

    /**
     * All four arguments pass through. The duration and the nullable cancel callback are handled
     * by mockMap.
     */
    override fun animateCamera(
        update: CameraUpdate, duration: Long, callback: ICancelableCallback?, animate: Boolean
    ) {
        mockMap.animateCamera(update, duration, callback, animate)
    }

    /**
     * Forwards the clear to mockMap. Objects returned earlier by the add methods came from
     * mockMap.
     */
    override fun clear() {
        mockMap.clear()
    }

    override fun refresh() {
        mockMap.refresh()
    }

    /**
     * Forwards the destroy but keeps the mockMap reference. isDestroyed asks the same delegate
     * afterwards.
     */
    override fun destroy() {
        mockMap.destroy()
    }

}
