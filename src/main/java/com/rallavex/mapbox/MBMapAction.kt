/*
 * Adapts a Mapbox MapView to the IMapAction interface, so callers drive the map with CameraUpdate
 * and CameraPosition values instead of Mapbox types. init must run first: it routes Mapbox idle,
 * gesture-move and camera-change events to the idleListeners, moveListeners and moveStartListeners
 * sets, sets a minimum zoom, marks the map ready and loads the bundled style, whose completion
 * sets styleLoaded. moveCamera and animateCamera turn each CameraUpdate into CameraOptions through
 * buildCameraOptions, which maps zoom values through zoomConverter. Both may stamp lastCameraTime,
 * which isAnimating compares with the clock.
 */
package com.rallavex.mapbox

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.Log
import android.view.View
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
import com.rallavex.imap.IVisibleRegion
import com.rallavex.imap.MapLog
import com.rallavex.imap.OnMapLoadCallback
import com.rallavex.imap.SphericalUtil
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.extension.observable.eventdata.MapIdleEventData
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.scalebar.scalebar
import kotlin.math.sqrt
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MBMapAction(
    private val contentView: View,
    private val mapView: MapView,
) : IMapAction {

    companion object {
        const val TAG = "MBAction"
        /**
         * Grace period in milliseconds that isAnimating adds to lastCameraTime.
         */
        private const val DELAY_MS = 10

        @JvmStatic
        val delayMs: Int
            get() = DELAY_MS

        private fun dispatchIdle(action: MBMapAction, data: MapIdleEventData) {
            // The set is copied with toList before iterating, so a listener that removes itself or
            // adds another during its callback does not break the HashSet iteration; the other
            // dispatch loops do the same.
            action.idleListeners.toList().forEach { it.onCameraIdle() }
        }

        private fun dispatchCameraMove(action: MBMapAction, data: CameraChangedEventData) {
            action.moveListeners.toList().forEach { it.onCameraMove() }
        }

        private fun onStyleLoaded(
            action: MBMapAction,
            callback: OnMapLoadCallback?,
            style: Style,
        ) {
            action.markStyleLoaded(callback)
        }

        /**
         * A null bitmap is dropped, so callback is not invoked at all when Mapbox returns no
         * bitmap.
         */
        private fun onSnapshot(callback: (Bitmap) -> Unit, bitmap: Bitmap?) {
            // Deliver the snapshot on the main thread
            MainScope().launch {
                if (bitmap != null) {
                    callback.invoke(bitmap)
                }
            }
        }
    }

    /**
     * Set once the style finishes loading; isLoaded reports it, and the camera calls use it to
     * decide the moving flag.
     */
    private var styleLoaded = false
    private val mapboxMap = mapView.getMapboxMap()
    /**
     * Every zoom value crossing this class goes through it: toMapboxZoom for incoming values,
     * fromMapboxZoom in getCameraPosition.
     */
    private val zoomConverter by lazy { ZoomConverter(mapView.context) }
    private val tag = "MBMap"

    /**
     * Only stores the value given to setMyLocationEnabled; isMyLocationEnabled returns it, and
     * nothing else here reads it.
     */
    private var locked = false

    private val uiSettings = MBUISettings(mapView)
    private var displayMode = 1
    private var mapType = 1
    /**
     * Returned by getMaxZoomLevel as is; setMaxZoomLevel changes the Mapbox bounds but not this
     * value.
     */
    private val defaultZoomLimit = 4_000_000f

    private val idleListeners = HashSet<IOnCameraIdleListener>()
    private var moveListeners = HashSet<IOnCameraMoveListener>()
    private var moveStartListeners = HashSet<IOnCameraMoveStartListener>()

    /**
     * Set by setMoving, which the camera calls run with isLoaded() || hasVisibleLatLng(); nothing
     * here sets it back to false when the camera stops.
     */
    private var moving = false

    /**
     * Epoch milliseconds; isAnimating is true while now < lastCameraTime + delayMs, so the initial
     * zero makes it false from the start.
     */
    private var lastCameraTime = 0L

    /**
     * Set at the end of init's synchronous setup, before the style has loaded, so isMapReady can
     * be true while isLoaded is still false.
     */
    private var ready: Boolean = false

    private var destroyed: Boolean = false

    /**
     * The guard makes onMapLoaded fire once per instance, even if the style-loaded callback runs
     * again.
     */
    private fun markStyleLoaded(callback: OnMapLoadCallback?) {
        if (!styleLoaded) {
            styleLoaded = true
            callback?.onMapLoaded()
        }
    }


    /**
     * Takes the first field that is present, in this order: position, bounds, latLng, then zoom
     * alone.
     */
    private fun buildCameraOptions(update: CameraUpdate): CameraOptions {
        // A full position wins: center, bearing, zoom and pitch all come from it, with zoom
        // converted in toCameraState.
        update.position?.toCameraState()?.let { cameraState ->
            return CameraOptions.Builder()
                .center(cameraState.center)
                .bearing(cameraState.bearing)
                .zoom(cameraState.zoom)
                .pitch(cameraState.pitch)
                .build()
        }

        val bounds = update.bounds
        if (bounds != null) {
            val width = update.width
            val height = update.height
            if (width != null && height != null) {
                // Example: width 800 and height 1000 in a 1080 × 1920 view with padding 20 give
                // left = (1080 - 800) / 2 + 20 = 160 and bottom = (1920 - 1000) / 2 + 20 = 480, so
                // the points are fitted into a centred 760 × 960 area, the requested box less the
                // padding on each side.
                val left = (contentView.measuredWidth - width) / 2.0 + update.padding
                val bottom = (contentView.measuredHeight - height) / 2.0 + update.padding
                // EdgeInsets take top, left, bottom, right, so the vertical inset fills top and
                // bottom and the horizontal one fills left and right.
                return mapboxMap.cameraForCoordinates(
                    bounds.points.map { it.toPoint() },
                    EdgeInsets(
                        bottom,
                        left,
                        bottom,
                        left
                    )
                )
            }

            // Without a target size, the same padding is applied on all four sides of the view.
            val padding = update.padding.toDouble()
            return mapboxMap.cameraForCoordinates(
                bounds.points.map { it.toPoint() },
                EdgeInsets(padding, padding, padding, padding)
            )
        }

        val point = update.latLng?.toPoint()

        return if (point != null) {
            val zoom = update.zoom

            if (zoom != null) {
                CameraOptions.Builder()
                    .center(point)
                    .zoom(zoomConverter.toMapboxZoom(zoom).toDouble())
                    .build()
            } else {
                // Without an explicit zoom, the current Mapbox zoom is kept.
                CameraOptions.Builder()
                    .center(point)
                    .zoom(mapboxMap.cameraState.zoom)
                    .build()
            }
        } else {
            // With neither position, bounds nor latLng, only the zoom changes and the center
            // stays; a missing zoom throws IllegalArgumentException, which moveCamera and
            // animateCamera catch and log, leaving the camera unchanged.
            CameraOptions.Builder()
                .zoom(zoomConverter.toMapboxZoom(update.zoom ?: throw IllegalArgumentException()).toDouble())
                .build()
        }
    }

    /**
     * Padding is fixed at zero; tilt becomes the Mapbox pitch and zoom goes through zoomConverter.
     */
    private fun CameraPosition.toCameraState(): CameraState {
        return CameraState(
            target.toPoint(),
            EdgeInsets(0.0, 0.0, 0.0, 0.0),
            zoomConverter.toMapboxZoom(zoom).toDouble(),
            bearing.toDouble(),
            tilt.toDouble()
        )
    }

    override fun setMapTouchListener(listener: IMapTouchListener?) {

    }

    override fun addCameraIdleListener(l: IOnCameraIdleListener) {
        idleListeners.add(l)
    }

    override fun getMaxZoomLevel(): Float {
        return defaultZoomLimit
    }

    /**
     * Mapbox bounds are replaced as a whole, so the current pitch limits, coordinate bounds and
     * max zoom are read back and copied, and only minZoom changes; setMaxZoomLevel does the same
     * for maxZoom.
     */
    override fun setMinZoomLevel(minZoom: Float) {
        val bounds = mapboxMap.getBounds()
        mapboxMap.setBounds(
            CameraBoundsOptions.Builder()
                .minPitch(bounds.minPitch)
                .maxPitch(bounds.maxPitch)
                .minZoom(zoomConverter.toMapboxZoom(minZoom).toDouble())
                .bounds(bounds.bounds)
                .maxZoom(bounds.maxZoom)
                .build()
        )
    }

    fun getContentView(): View = contentView

    fun getMapView(): MapView = mapView

    fun getMapboxMap(): MapboxMap = mapboxMap

    override fun getUiSettings(): MBUISettings = uiSettings

    fun setMoving(moving: Boolean) {
        this.moving = moving
    }

    /**
     * The box encloses the circle of the given radius: the corners of a square with half-side
     * radius lie radius × √2 from the center, at headings 225 (south-west) and 45 (north-east).
     * For radius 1000 each corner is offset about 1414, and hull spans the two corners. The !!
     * throws if computeOffset returns null.
     */
    override fun getBoundsAround(center: ILatLng, radius: Double): BaseLatLngBounds {
        val centerPoint = center.toPoint()

        val square = radius * sqrt(2.0)

        return MBLatLngBounds(
            CoordinateBounds.hull(
                SphericalUtil.computeOffset(
                    centerPoint.toLatLng(),
                    square,
                    225.0
                )!!.toPoint(),
                SphericalUtil.computeOffset(
                    centerPoint.toLatLng(),
                    square,
                    45.0
                )!!.toPoint()
            )
        )
    }

    override fun isMapReady(): Boolean = ready

    override fun destroy() {
        destroyed = true
        moveStartListeners.clear()
        moveListeners.clear()
        idleListeners.clear()
    }

    override fun init(callback: OnMapLoadCallback?) {
        // Idle events reach idleListeners through dispatchIdle once the camera has settled.
        mapboxMap.addOnMapIdleListener { dispatchIdle(this, it) }
        mapboxMap.addOnMoveListener(object : OnMoveListener {

            // Returning false leaves the gesture unconsumed, so Mapbox still pans the map; during
            // a drag, move listeners are called both here and by the camera-change listener
            // registered below.
            override fun onMove(detector: MoveGestureDetector): Boolean {
                moveListeners.toList().forEach { it.onCameraMove() }
                return false
            }

            override fun onMoveBegin(detector: MoveGestureDetector) {
                moveStartListeners.toList().forEach { it.onCameraMoveStarted() }
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
            }
        })
        mapboxMap.addOnCameraChangeListener { dispatchCameraMove(this, it) }
        mapView.scalebar.enabled = false
        mapView.compass.enabled = false
        // Runs before the style loads, using this class's zoom scale, which setMinZoomLevel
        // converts for Mapbox.
        setMinZoomLevel(1.0f)
        ready = true
        // onMapLoading fires synchronously here; onMapLoaded follows later, once, when the style
        // has loaded.
        callback?.onMapLoading()
        mapboxMap.loadStyleUri("asset://styles/osmap2.json") {
            onStyleLoaded(this, callback, it)
        }
    }

    override fun setMaxZoomLevel(maxZoom: Float) {
        val bounds = mapboxMap.getBounds()
        mapboxMap.setBounds(
            CameraBoundsOptions.Builder()
                .minPitch(bounds.minPitch)
                .maxPitch(bounds.maxPitch)
                .minZoom(bounds.minZoom)
                .bounds(bounds.bounds)
                .maxZoom(zoomConverter.toMapboxZoom(maxZoom).toDouble())
                .build()
        )
    }

    /**
     * The inverse of toCameraState: the Mapbox zoom is converted back with fromMapboxZoom, and the
     * pitch is passed on as the tilt.
     */
    override fun getCameraPosition(): CameraPosition {
        val cameraState = mapboxMap.cameraState
        return CameraPosition(
            cameraState.center.toLatLng(),
            zoomConverter.fromMapboxZoom(cameraState.zoom.toFloat()),
            cameraState.pitch.toFloat(),
            cameraState.bearing.toFloat()
        )
    }

    override fun getMapType(): Int = mapType

    /**
     * A new MBProjection is built on every call, so getVisibleRegion reflects the camera at the
     * time of the call.
     */
    override fun getProjection(): IProjection {
        return MBProjection(mapboxMap)
    }

    override fun getTag(): String {
        return tag
    }

    override fun getVisibleRegion(): IVisibleRegion {
        return getProjection().visibleRegion
    }

    override fun isDestroyed(): Boolean {
        return destroyed
    }

    override fun removeCameraMoveListener(l: IOnCameraMoveListener) {
        moveListeners.remove(l)
    }

    override fun addCameraMoveListener(l: IOnCameraMoveListener) {
        moveListeners.add(l)
    }


    override fun moveCamera(cameraUpdate: CameraUpdate, noDelay: Boolean) {
        try {
            // moving becomes true whenever the style is loaded; before that, only if the update
            // has a visible LatLng.
            setMoving(isLoaded() || cameraUpdate.hasVisibleLatLng())
            if (noDelay) {
                // The call time is recorded so that isAnimating returns true until delayMs has
                // passed after it.
                lastCameraTime = System.currentTimeMillis()
            }
            // setCamera jumps without animation, so there is no callback here, unlike
            // animateCamera.
            mapboxMap.setCamera(buildCameraOptions(cameraUpdate))
        } catch (e: Throwable) {
            // Any failure in building or applying the options is logged through MapLog instead of
            // being thrown to the caller.
            MapLog.error(getTag(), Log.getStackTraceString(e))
        }
    }

    override fun snapshot(callback: (Bitmap) -> Unit) {
        mapView.snapshot { onSnapshot(callback, bitmap = it) }
    }

    override fun isMoving(): Boolean {
        return moving
    }

    override fun isMyLocationEnabled(): Boolean {
        return locked
    }

    override fun onStart() {

    }

    override fun onStop() {
    }

    override fun removeCameraMoveStartListener(l: IOnCameraMoveStartListener) {
        moveStartListeners.remove(l)
    }

    override fun addCameraMoveStartListener(l: IOnCameraMoveStartListener) {
        moveStartListeners.add(l)
    }

    override fun animateCamera(
        cameraUpdate: CameraUpdate,
        time: Long,
        callback: ICancelableCallback?,
        delay: Boolean
    ) {
        try {
            setMoving(isLoaded() || cameraUpdate.hasVisibleLatLng())
            if (delay) {
                // The end time of the animation is stored. For example, time 300 makes isAnimating
                // return true until about now + 310 ms.
                lastCameraTime = System.currentTimeMillis() + time
            }
            // easeTo runs for time milliseconds. An Android Animator that is cancelled also
            // reports end, so a cancel, for example from stopAnimation, gives onCancel followed by
            // onFinish.
            mapView.camera.easeTo(
                buildCameraOptions(cameraUpdate),
                MapAnimationOptions.Builder()
                    .duration(time)
                    .animatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit

                        override fun onAnimationEnd(animation: Animator) {
                            callback?.onFinish()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            callback?.onCancel()
                        }

                        override fun onAnimationRepeat(animation: Animator) = Unit
                    })
                    .build()
            )

        } catch (e: Throwable) {
            MapLog.error(getTag(), Log.getStackTraceString(e))
        }
    }

    override fun removeCameraIdleListener(l: IOnCameraIdleListener) {
        idleListeners.remove(l)
    }

    override fun setMapType(type: Int) {
        mapType = type
    }

    override fun stopAnimation() {
        // Cancels the running camera animators, whose listeners then report the cancel to any
        // animateCamera callback.
        mapView.camera.cancelAllAnimators()
    }

    override fun setMyLocationEnabled(mark: Boolean) {
        this.locked = mark
    }

    /**
     * The app ships one light style, so dark mode draws the map view with its colours inverted,
     * as the osmdroid map does.
     */
    override fun setDarkMode(dark: Boolean) {
        val paint = if (dark) {
            Paint().apply {
                colorFilter = ColorMatrixColorFilter(floatArrayOf(
                    -1f, 0f, 0f, 0f, 255f,
                    0f, -1f, 0f, 0f, 255f,
                    0f, 0f, -1f, 0f, 255f,
                    0f, 0f, 0f, 1f, 0f
                ))
            }
        } else {
            null
        }
        // A hardware layer draws the whole view through the paint's colour filter, and
        // LAYER_TYPE_NONE with a null paint removes it. The matrix maps each colour channel c to
        // 255 - c and keeps alpha, so white becomes black.
        mapView.setLayerType(if (dark) View.LAYER_TYPE_HARDWARE else View.LAYER_TYPE_NONE, paint)
    }

    override fun isAnimating(): Boolean {
        // Example: after moveCamera with noDelay at time t, this is true until t + 10 ms; calls
        // made without the flag leave lastCameraTime at its earlier value.
        return System.currentTimeMillis() < lastCameraTime + delayMs
    }

    override fun isLoaded(): Boolean {
        return styleLoaded
    }
}
