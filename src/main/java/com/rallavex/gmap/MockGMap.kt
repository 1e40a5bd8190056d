/*
 * Implements IMap for a GoogleMap by forwarding every call to one MockMap, built from a GMapAction
 * that wraps the GoogleMap and from the given MockMapView. Nothing is kept here besides the two
 * constructor values and that delegate, so behaviour, call-order rules and listener handling all
 * come from MockMap. Instances come only from the companion's create method, which returns them
 * typed as IMap.
 */
package com.rallavex.gmap

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import com.rallavex.imap.BaseInfoWindowAdapter
import com.rallavex.imap.CameraUpdate
import com.rallavex.imap.CircleOptions
import com.rallavex.imap.ICancelableCallback
import com.rallavex.imap.IHeatmapTileProvider
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMapTouchListener
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.IOnCameraIdleListener
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.imap.IOnCameraMoveStartListener
import com.rallavex.imap.IPolygonOptions
import com.rallavex.imap.IPolylineOptions
import com.rallavex.imap.OnInfoWindowClickListener
import com.rallavex.imap.OnMapLoadCallback
import com.rallavex.imap.mockmap.MockMap
import com.rallavex.imap.mockmap.MockMapView

/**
 * Private, so the companion's create is the only way to build one; both values stay readable as
 * public properties.
 */
class MockGMap private constructor(
        val googleMap: GoogleMap,
        val mapView: MockMapView
) : IMap {

    /**
     * Created once during construction and never reassigned, so every override below talks to the
     * same delegate and sees its state.
     */
    private val mockMap = MockMap(GMapAction(googleMap, 1), mapView)

    /**
     * Expression bodies give each forwarding override the delegate's return type, so MockMap's
     * signatures must line up with IMap's.
     */
    override fun init(callback: OnMapLoadCallback?) = mockMap.init(callback)

    override fun destroy() = mockMap.destroy()

    override fun isLoaded() = mockMap.isLoaded()

    override fun isMapReady() = mockMap.isMapReady()

    override fun isDestroyed() = mockMap.isDestroyed()

    override fun onStart() = mockMap.onStart()

    override fun onStop() = mockMap.onStop()

    override fun isAnimating() = mockMap.isAnimating()

    override fun isMoving() = mockMap.isMoving()

    override fun isMyLocationEnabled() = mockMap.isMyLocationEnabled()

    override fun getTag() = mockMap.getTag()

    override fun addMarker(options: IMarkerOptions) = mockMap.addMarker(options)

    override fun addPolygon(options: IPolygonOptions) = mockMap.addPolygon(options)

    override fun addCircle(options: CircleOptions) = mockMap.addCircle(options)

    override fun addPolyline(options: IPolylineOptions) = mockMap.addPolyline(options)

    override fun addTileOverlay(provider: IHeatmapTileProvider) = mockMap.addTileOverlay(provider)

    override fun moveCamera(update: CameraUpdate, animated: Boolean) = mockMap.moveCamera(update, animated)

    override fun refresh() = mockMap.refresh()

    override fun stopAnimation() = mockMap.stopAnimation()

    /**
     * Duration, callback and animated flag reach the delegate unchanged; a null callback is passed
     * through rather than replaced.
     */
    override fun animateCamera(update: CameraUpdate, duration: Long, callback: ICancelableCallback?, animated: Boolean) = mockMap.animateCamera(update, duration, callback, animated)

    override fun getUiSettings() = mockMap.getUiSettings()

    override fun getMapType() = mockMap.getMapType()

    /**
     * Has a block body, so this override returns Unit whatever the delegate's setter returns.
     */
    override fun setMapType(value: Int) {
        mockMap.setMapType(value)
    }

    override fun clear() = mockMap.clear()

    override fun setMyLocationEnabled(enabled: Boolean) = mockMap.setMyLocationEnabled(enabled)

    override fun setDarkMode(dark: Boolean) = mockMap.setDarkMode(dark)

    override fun getBoundsAround(latLng: ILatLng, radius: Double) = mockMap.getBoundsAround(latLng, radius)

    override fun snapshot(callback: (Bitmap) -> Unit) = mockMap.snapshot(callback)

    override fun getCameraPosition() = mockMap.getCameraPosition()

    override fun getProjection() = mockMap.getProjection()

    override fun getVisibleRegion() = mockMap.getVisibleRegion()

    override fun getMaxZoomLevel() = mockMap.getMaxZoomLevel()

    /**
     * Uses the same block-body form as setMapType, unlike setMinZoomLevel below, which forwards as
     * an expression.
     */
    override fun setMaxZoomLevel(value: Float) {
        mockMap.setMaxZoomLevel(value)
    }

    override fun setMinZoomLevel(zoom: Float) = mockMap.setMinZoomLevel(zoom)

    /**
     * Each add here has a remove counterpart further down that forwards the same listener instance
     * to the delegate.
     */
    override fun addCameraIdleListener(listener: IOnCameraIdleListener) = mockMap.addCameraIdleListener(listener)

    override fun addCameraMoveListener(listener: IOnCameraMoveListener) = mockMap.addCameraMoveListener(listener)

    override fun addCameraMoveStartListener(listener: IOnCameraMoveStartListener) = mockMap.addCameraMoveStartListener(listener)

    override fun removeCameraIdleListener(listener: IOnCameraIdleListener) = mockMap.removeCameraIdleListener(listener)

    override fun removeCameraMoveListener(listener: IOnCameraMoveListener) = mockMap.removeCameraMoveListener(listener)

    override fun removeCameraMoveStartListener(listener: IOnCameraMoveStartListener) = mockMap.removeCameraMoveStartListener(listener)

    /**
     * These three setters forward a null listener or adapter as it is.
     */
    override fun setMapTouchListener(listener: IMapTouchListener?) = mockMap.setMapTouchListener(listener)

    override fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) = mockMap.setOnInfoWindowClickListener(listener)

    override fun setInfoWindowAdapter(adapter: BaseInfoWindowAdapter?) = mockMap.setInfoWindowAdapter(adapter)

    companion object {
        // Lets Java callers call MockGMap.create directly instead of going through the Companion
        // instance.
        @JvmStatic
        fun create(googleMap: GoogleMap, mockMapView: MockMapView): IMap {
            return MockGMap(googleMap, mockMapView)
        }
    }
}
