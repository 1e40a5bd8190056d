/*
 * The state that callers query (ready, loaded, destroyed, moving, animating) is kept in fields set
 * from the GoogleMap's callbacks. init installs those callbacks and destroy removes them, so init
 * must run before listeners registered here hear anything. Camera listeners are kept in sets and
 * fanned out from the single listener of each kind that GoogleMap holds. Camera requests become
 * Google CameraUpdates through toGoogleCameraUpdate, zoom levels pass through ZoomConverter, and
 * coordinates are converted with the current map type.
 */
package com.rallavex.gmap

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraPosition
import com.rallavex.imap.CameraUpdate
import com.rallavex.imap.ICancelableCallback
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMapAction
import com.rallavex.imap.IMapTouchListener
import com.rallavex.imap.IOnCameraIdleListener
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.imap.IOnCameraMoveStartListener
import com.rallavex.imap.IProjection
import com.rallavex.imap.IUiSettings
import com.rallavex.imap.IVisibleRegion
import com.rallavex.imap.OnMapLoadCallback
import com.rallavex.imap.SphericalUtil
import com.google.android.gms.maps.CameraUpdate as GoogleCameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory as GoogleCameraUpdateFactory

/**
 * Camera, listeners, zoom limits and lifecycle of a [GoogleMap] behind [IMapAction]. The map is
 * shown with [mapType] (a GoogleMap.MAP_TYPE_ value) once [init] runs. Zoom levels go through
 * [ZoomConverter] on the way in and out.
 */
class GMapAction(
    private val googleMap: GoogleMap,
    private val mapType: Int
) : IMapAction, GMapTypeProvider {
    /**
     * Insertion-ordered sets: listeners are called in the order they were added, and adding the
     * same listener again is ignored.
     */
    private val idleListeners = LinkedHashSet<IOnCameraIdleListener>()
    private val moveListeners = LinkedHashSet<IOnCameraMoveListener>()
    private val moveStartListeners = LinkedHashSet<IOnCameraMoveStartListener>()
    private var touchListener: IMapTouchListener? = null
    private var ready = false
    private var loaded = false
    private var destroyed = false
    /**
     * True from a move start to the next idle, whether the camera was moved by a gesture or by
     * code.
     */
    private var moving = false
    private var animating = false
    /**
     * The caller-scale value last passed to setMaxZoomLevel, or 21 until then; the minimum is not
     * kept.
     */
    private var maxZoomLevel = 21f

    override fun getMapTypeId(): Int {
        return googleMap.mapType
    }

    override fun init(callback: OnMapLoadCallback?) {
        googleMap.mapType = mapType
        googleMap.setOnCameraMoveStartedListener {
            moving = true
            // Copying with toList lets a listener add or remove listeners from inside its callback
            // without a ConcurrentModificationException.
            moveStartListeners.toList().forEach { it.onCameraMoveStarted() }
        }
        googleMap.setOnCameraMoveListener {
            moveListeners.toList().forEach { it.onCameraMove() }
        }
        googleMap.setOnCameraIdleListener {
            moving = false
            idleListeners.toList().forEach { it.onCameraIdle() }
        }
        // ready is set and onMapLoading fires before the load callback is installed, so isMapReady
        // can be true while isLoaded is still false.
        ready = true
        callback?.onMapLoading()
        googleMap.setOnMapLoadedCallback {
            loaded = true
            callback?.onMapLoaded()
        }
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun isMapReady(): Boolean {
        return ready
    }

    override fun isDestroyed(): Boolean {
        return destroyed
    }

    override fun destroy() {
        ready = false
        // loaded keeps its value; after this ready is false and no camera or load callback reaches
        // this object.
        destroyed = true
        googleMap.setOnCameraMoveStartedListener(null)
        googleMap.setOnCameraMoveListener(null)
        googleMap.setOnCameraIdleListener(null)
        googleMap.setOnMapLoadedCallback(null)
        idleListeners.clear()
        moveListeners.clear()
        moveStartListeners.clear()
    }

    override fun onStart() {
        // the hosting fragment drives the Google map lifecycle
    }

    override fun onStop() {
        // the hosting fragment drives the Google map lifecycle
    }

    override fun isMoving(): Boolean {
        return moving
    }

    override fun isAnimating(): Boolean {
        return animating
    }

    override fun stopAnimation() {
        googleMap.stopAnimation()
    }

    @SuppressLint("MissingPermission")
    override fun setMyLocationEnabled(enabled: Boolean) {
        googleMap.isMyLocationEnabled = enabled
    }

    override fun isMyLocationEnabled(): Boolean {
        return googleMap.isMyLocationEnabled
    }

    /**
     * Light mode clears the style back to Google's default colours.
     */
    override fun setDarkMode(dark: Boolean) {
        googleMap.setMapStyle(if (dark) MapStyleOptions(DARK_STYLE) else null)
    }

    override fun getUiSettings(): IUiSettings {
        // Each call makes a new wrapper over the same Google UiSettings.
        return GUiSettings(googleMap.uiSettings)
    }

    /**
     * A position wins over bounds, bounds over a target; zoom and bearing go with a target or
     * alone.
     */
    private fun CameraUpdate.toGoogleCameraUpdate(): GoogleCameraUpdate? {
        val typeId = getMapTypeId()
        position?.let {
            return GoogleCameraUpdateFactory.newCameraPosition(it.toGoogleCameraPosition(typeId))
        }
        bounds?.let {
            // Bounds with no points yield no update, except a GLatLngBounds, which is converted
            // regardless.
            if (it.points.isEmpty() && it !is GLatLngBounds) {
                return null
            }
            val googleBounds = it.toGoogleBounds(typeId)
            val w = width
            val h = height
            // The sized variant needs both width and height; with either missing, the map's own
            // size is used, which Google can compute only after the map has been laid out.
            return if (w != null && h != null) {
                GoogleCameraUpdateFactory.newLatLngBounds(googleBounds, w, h, padding)
            } else {
                GoogleCameraUpdateFactory.newLatLngBounds(googleBounds, padding)
            }
        }
        val target = latLng
        val z = zoom
        val b = bearing
        // A bearing takes precedence over the plain target and zoom cases below: a missing target
        // or zoom is filled from the current camera and the tilt is kept, so a bearing of 90 given
        // alone rotates the map in place.
        if (b != null) {
            val current = googleMap.cameraPosition
            return GoogleCameraUpdateFactory.newCameraPosition(
                com.google.android.gms.maps.model.CameraPosition(
                    target?.toGoogleLatLng(typeId) ?: current.target,
                    z?.let { ZoomConverter.INSTANCE.zoomIn(it) } ?: current.zoom,
                    current.tilt,
                    b
                )
            )
        }
        // With no field set the result is null, which moveCamera and animateCamera treat as no
        // move.
        return when {
            target != null && z != null ->
                GoogleCameraUpdateFactory.newLatLngZoom(target.toGoogleLatLng(typeId), ZoomConverter.INSTANCE.zoomIn(z))
            target != null -> GoogleCameraUpdateFactory.newLatLng(target.toGoogleLatLng(typeId))
            z != null -> GoogleCameraUpdateFactory.zoomTo(ZoomConverter.INSTANCE.zoomIn(z))
            else -> null
        }
    }

    override fun moveCamera(update: CameraUpdate, isMoved: Boolean) {
        // An update that converts to null leaves the camera untouched.
        val googleUpdate = update.toGoogleCameraUpdate() ?: return
        googleMap.moveCamera(googleUpdate)
    }

    override fun animateCamera(
        cameraUpdate: CameraUpdate,
        duration: Long,
        callback: ICancelableCallback?,
        waitMapLoad: Boolean
    ) {
        val googleUpdate = cameraUpdate.toGoogleCameraUpdate()
        if (googleUpdate == null) {
            // onFinish still fires, so a caller waiting on the callback is not left hanging.
            callback?.onFinish()
            return
        }
        animating = true
        // The duration is in milliseconds and raised to at least 1, so 0 becomes 1; animating is
        // cleared on both finish and cancel.
        googleMap.animateCamera(googleUpdate, duration.toInt().coerceAtLeast(1), object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                animating = false
                callback?.onFinish()
            }

            override fun onCancel() {
                animating = false
                callback?.onCancel()
            }
        })
    }

    override fun snapshot(callback: (Bitmap) -> Unit) {
        // Google may hand over no bitmap; in that case the callback is never called.
        googleMap.snapshot { bitmap ->
            bitmap?.let(callback)
        }
    }

    override fun getMaxZoomLevel(): Float {
        return maxZoomLevel
    }

    override fun setMaxZoomLevel(zoomLevel: Float) {
        maxZoomLevel = zoomLevel
        // The caller's level is stored as given but passed to Google after zoomIn conversion.
        googleMap.setMaxZoomPreference(ZoomConverter.INSTANCE.zoomIn(zoomLevel))
    }

    override fun setMinZoomLevel(zoomLevel: Float) {
        googleMap.setMinZoomPreference(ZoomConverter.INSTANCE.zoomIn(zoomLevel))
    }

    override fun getMapType(): Int {
        return googleMap.mapType
    }

    override fun setMapType(mapType: Int) {
        googleMap.mapType = mapType
    }

    override fun getCameraPosition(): CameraPosition {
        val position = googleMap.cameraPosition
        // The reverse of the conversions used when moving: the target is converted back by map
        // type, and the zoom goes through zoomOut.
        return CameraPosition(
            position.target.toILatLng(getMapTypeId()),
            ZoomConverter.INSTANCE.zoomOut(position.zoom),
            position.tilt,
            position.bearing
        )
    }

    override fun getTag(): String {
        return "GMap"
    }

    override fun getProjection(): IProjection {
        return GProjection(this, googleMap.projection)
    }

    override fun getVisibleRegion(): IVisibleRegion {
        return GVisibleRegion(this, googleMap.projection.visibleRegion)
    }

    override fun addCameraMoveListener(onCameraMoveListener: IOnCameraMoveListener) {
        moveListeners.add(onCameraMoveListener)
    }

    override fun removeCameraMoveListener(onCameraMoveListener: IOnCameraMoveListener) {
        moveListeners.remove(onCameraMoveListener)
    }

    override fun addCameraMoveStartListener(onCameraMoveStartListener: IOnCameraMoveStartListener) {
        moveStartListeners.add(onCameraMoveStartListener)
    }

    override fun removeCameraMoveStartListener(onCameraMoveStartListener: IOnCameraMoveStartListener) {
        moveStartListeners.remove(onCameraMoveStartListener)
    }

    override fun addCameraIdleListener(onCameraIdleListener: IOnCameraIdleListener) {
        idleListeners.add(onCameraIdleListener)
    }

    override fun removeCameraIdleListener(onCameraIdleListener: IOnCameraIdleListener) {
        idleListeners.remove(onCameraIdleListener)
    }

    /**
     * Google maps report touches only as clicks, so the listener is kept for the cover view.
     */
    override fun setMapTouchListener(mapTouchListener: IMapTouchListener?) {
        touchListener = mapTouchListener
    }

    /**
     * A square whose sides lie [radius] meters from [latLng].
     */
    override fun getBoundsAround(latLng: ILatLng, radius: Double): BaseLatLngBounds {
        // Offsetting by radius times √2 along the diagonals reaches the square's corners: a radius
        // of 1000 gives about 1414 m to the south-west (bearing 225) and to the north-east
        // (bearing 45).
        val diagonal = radius * Math.sqrt(2.0)
        val southWest = SphericalUtil.computeOffset(latLng, diagonal, 225.0)
        val northEast = SphericalUtil.computeOffset(latLng, diagonal, 45.0)
        val typeId = getMapTypeId()
        return GLatLngBounds(
            this,
            LatLngBounds(southWest.toGoogleLatLng(typeId), northEast.toGoogleLatLng(typeId))
        )
    }

    companion object {
        /**
         * Dark grey land, darker water and light labels, in Google's map style JSON.
         */
        private const val DARK_STYLE = """[
            {"elementType":"geometry","stylers":[{"color":"#242f3e"}]},
            {"elementType":"labels.text.fill","stylers":[{"color":"#d0d0d0"}]},
            {"elementType":"labels.text.stroke","stylers":[{"color":"#242f3e"}]},
            {"featureType":"road","elementType":"geometry","stylers":[{"color":"#38414e"}]},
            {"featureType":"water","elementType":"geometry","stylers":[{"color":"#17263c"}]}
        ]"""
    }
}
