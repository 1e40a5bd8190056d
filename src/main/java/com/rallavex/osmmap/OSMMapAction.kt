/*
 * Adapts an osmdroid MapView to the IMapAction interface, reading and writing camera state on the
 * view and converting zoom through ZoomConverter and rotation through RotateConverter. init must
 * run first: it registers a map listener whose zoom and scroll events notify move listeners and
 * restart a 200 ms coroutine that marks the camera idle and calls the idle listeners. moveCamera
 * and animateCamera share one pattern. An update with bounds either centres on one point, when
 * every bounds point is near the first, or fits a padded bounding box; otherwise centre, zoom and
 * bearing are applied one by one. isAnimating is set by camera updates and cleared only by the
 * idle check, while cameraUpdateEndTime records when an update that requires a centre update ends.
 * destroy cancels the pending idle job and drops all listeners.
 */
package com.rallavex.osmmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraPosition
import com.rallavex.imap.CameraUpdate
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ICancelableCallback
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMapAction
import com.rallavex.imap.IMapTouchListener
import com.rallavex.imap.IOnCameraIdleListener
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.imap.IOnCameraMoveStartListener
import com.rallavex.imap.IProjection
import com.rallavex.imap.IVisibleRegion
import com.rallavex.imap.OnMapLoadCallback
import com.rallavex.imap.SphericalUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.ScaleBarOverlay
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay

class OSMMapAction(val mapView: MapView) : IMapAction {
    /**
     * Lazy because the converter needs the view's context; it is created on the first zoom
     * conversion.
     */
    private val zoomConverter by lazy {
        ZoomConverter(mapView.context)
    }
    private val uiSettings: OSMUISettings = OSMUISettings(mapView)

    private var mapType: Int = 1

    private val maxZoomLevel: Float = 4_000_000f

    override fun getTag(): String {
        return "OSMMap"
    }

    override fun getUiSettings(): OSMUISettings {
        return uiSettings
    }

    override fun getMapType(): Int {
        return mapType
    }

    override fun setMapType(mapType: Int) {
        this.mapType = mapType
    }

    override fun getMaxZoomLevel(): Float {
        return maxZoomLevel
    }

    override fun setMaxZoomLevel(maxZoom: Float) {
        // The interface zoom scale differs from osmdroid's level, so the value is converted before
        // it reaches the view.
        mapView.setMaxZoomLevel(zoomConverter.toOsmZoom(maxZoom).toDouble())
    }

    override fun setMinZoomLevel(minZoom: Float) {
        mapView.minZoomLevel = zoomConverter.toOsmZoom(minZoom).toDouble()
    }

    override fun getCameraPosition(): CameraPosition {
        val center = mapView.mapCenter.toLatLng()
        // Converts back from osmdroid's level, so a zoom set through a camera update reads back in
        // the interface scale.
        val zoom = zoomConverter.fromOsmZoom(mapView.zoomLevelDouble.toFloat())
        val bearing = RotateConverter.toBearing(mapView.mapOrientation)
        // Tilt is always reported as 0 because this map only pans, zooms and rotates.
        return CameraPosition(
            center,
            zoom,
            tilt = 0f,
            bearing
        )
    }

    override fun getProjection(): IProjection {
        // A new projection is built on each call, so it reflects the view's state at that moment.
        return OSMProjection(mapView)
    }

    override fun getVisibleRegion(): IVisibleRegion {
        return getProjection().visibleRegion
    }

    private var isLoaded: Boolean = false

    override fun isLoaded(): Boolean {
        return isLoaded
    }

    /**
     * set by a camera update and cleared once the camera reports idle
     * */
    private var isAnimating: Boolean = false

    override fun isAnimating(): Boolean {
        return isAnimating
    }

    /**
     * Uses the same flag as isAnimating, so gestures alone never make this true; only a camera
     * update with a visible position does.
     */
    override fun isMoving(): Boolean {
        return isAnimating
    }

    /**
     * True once the clock passes the recorded end time plus cameraIdleTimeout. For example,
     * animateCamera at time T with a duration of 300 stores T+300, so this turns true from T+310.
     * It is also true before any update, because the end time starts at 0.
     */
    val isCameraUpdateFinished: Boolean
        get() = System.currentTimeMillis() >= cameraUpdateEndTime + cameraIdleTimeout

    override fun isMapReady(): Boolean {
        return ready
    }

    private var isMyLocationEnabled: Boolean = false

    override fun isMyLocationEnabled(): Boolean {
        return isMyLocationEnabled
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        isMyLocationEnabled = enabled
    }

    /**
     * osmdroid has no dark tiles; the light ones are drawn with their colours inverted.
     */
    override fun setDarkMode(dark: Boolean) {
        // INVERT_COLORS flips the tile colours, and null removes the filter; invalidate forces a
        // redraw so the change shows at once.
        mapView.overlayManager.tilesOverlay.setColorFilter(if (dark) TilesOverlay.INVERT_COLORS else null)
        mapView.invalidate()
    }

    override fun isDestroyed(): Boolean {
        return destroyed
    }

    private val idleListeners = HashSet<IOnCameraIdleListener>()
    private var moveListeners = HashSet<IOnCameraMoveListener>()
    private var idleJob: Job? = null
    private var cameraUpdateEndTime: Long = 0L
    private var ready: Boolean = false
    private var destroyed: Boolean = false

    private fun notifyCameraMove() {
        for (listener in moveListeners) {
            listener.onCameraMove()
        }
    }

    /**
     * Nulling the reference after cancelling leaves no stale job for the next schedule.
     */
    private fun cancelIdleJob() {
        idleJob?.cancel()
        idleJob = null
    }

    /**
     * reports the camera as idle once no further move event arrived for 200 ms
     * */
    private fun scheduleIdleCheck() {
        // Cancelling the earlier wait turns this into a debounce: each zoom or scroll event
        // restarts the 200 ms timer. Events at 0, 150 and 300 ms therefore give a single idle call
        // at about 500 ms.
        cancelIdleJob()
        // scope is a MainScope, so idle listeners run on the main thread.
        idleJob = scope.launch {
            delay(200L)
            notifyCameraIdle()
        }
    }

    private fun notifyCameraIdle() {
        // This is the only place isAnimating is cleared.
        isAnimating = false
        for (listener in idleListeners) {
            listener.onCameraIdle()
        }
    }

    companion object {
        /**
         * milliseconds added to the end time of the last camera update
         * before it counts as finished
         * */
        @JvmStatic
        val cameraIdleTimeout: Int = 10
        const val logTag: String = "OSMMapAction"
    }

    /**
     * The idle job is cancelled so no idle callback arrives after destroy.
     */
    override fun destroy() {
        ready = false
        destroyed = true
        cancelIdleJob()
        moveListeners.clear()
        idleListeners.clear()
    }

    override fun getBoundsAround(latLng: ILatLng, radius: Double): BaseLatLngBounds {
        val center = latLng.toGeoPoint()
        // The corners lie on the diagonal, so offsetting by radius times √2 at 225° (south-west)
        // and 45° (north-east) puts each side about radius metres from the centre; radius 1000
        // gives about 1414 m.
        val diagonal = radius * Math.sqrt(2.0)
        val southWest = SphericalUtil.computeOffset(center.toLatLng(), diagonal, 225.0)
        val northEast = SphericalUtil.computeOffset(center.toLatLng(), diagonal, 45.0)
        val box = BoundingBox.fromGeoPoints(
            listOf(southWest!!.toGeoPoint(), northEast!!.toGeoPoint())
        )
        return OSMLatLngBounds(box)
    }

    fun BoundingBox.computePaddedBoxSymmetric(mapView: MapView, padX: Int, padY: Int): BoundingBox {
        // Applies the same padding to left and right, and to top and bottom.
        return computePaddedBox(mapView, padX, padY, padX, padY)
    }

    fun BoundingBox.computePaddedBox(
        mapView: MapView,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): BoundingBox {

        val w = mapView.width
        val h = mapView.height
        // Finds the zoom at which the box fits the view minus the padding; a view 1080 px wide
        // with 100 px on each side fits it into 880 px.
        val zoom = MapView.getTileSystem()
            .getBoundingBoxZoom(this, w - (left + right), h - (top + bottom))
        // A detached Projection at that zoom, centred on the box and copying the view's
        // orientation, repetition and offsets, lets pixels be converted without moving the view.
        val proj = Projection(
            zoom,
            w,
            h,
            centerWithDateLine,
            mapView.mapOrientation,
            mapView.isHorizontalMapRepetitionEnabled,
            mapView.isVerticalMapRepetitionEnabled,
            mapView.mapCenterOffsetX,
            mapView.mapCenterOffsetY
        )
        val tl = proj.fromPixels(0, 0)
        val br = proj.fromPixels(w, h)
        // Degrees per pixel at the fitting zoom. latPerPixel is negative because latitude falls
        // toward the bottom, so the box below grows outward on every side by the padding converted
        // to degrees. Fitting this larger box leaves the original inside with the requested
        // margins.
        val lonPerPixel = (br.longitude - tl.longitude) / w
        val latPerPixel = (br.latitude - tl.latitude) / h
        return BoundingBox(
            latNorth - top * latPerPixel,
            lonEast + right * lonPerPixel,
            latSouth + bottom * latPerPixel,
            lonWest - left * lonPerPixel
        )
    }

    override fun init(callback: OnMapLoadCallback?) {
        // Both handlers return true, and both report a move and restart the idle timer.
        mapView.addMapListener(object : MapListener {

            override fun onZoom(event: ZoomEvent?): Boolean {
                notifyCameraMove()
                scheduleIdleCheck()
                return true
            }

            override fun onScroll(event: ScrollEvent?): Boolean {
                notifyCameraMove()
                scheduleIdleCheck()
                return true
            }
        })
        // Sets up tiles, multi-touch gestures, hidden zoom buttons and two-finger rotation.
        mapView.setTileSource(TileSourceFactory.MAPNIK)
        mapView.setMultiTouchControls(true)
        mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        rotationOverlay.setEnabled(true)
        mapView.overlayManager.add(rotationOverlay)

        // Starts the camera at the origin at zoom 15.5, then limits zoom-out to 1 in the interface
        // scale.
        moveCamera(
            CameraUpdateFactory.newLatLngZoom(ILatLng.origin, 15.5f)
        )
        this.setMinZoomLevel(1f)

        // ready turns true here, but isLoaded waits for the first layout.
        ready = true
        val action = this
        // After the first layout, onMapLoading fires, then isLoaded is set, then onMapLoaded
        // fires.
        mapView.addOnFirstLayoutListener { _, _, _, _, _ ->
            callback?.onMapLoading()
            action.isLoaded = true
            callback?.onMapLoaded()
        }
    }

    private val rotationOverlay by lazy {
        RotationGestureOverlay(mapView)
    }

    @Suppress("unused")
    private val scaleBarOverlay: ScaleBarOverlay by lazy {
        ScaleBarOverlay(mapView)
    }

    private val scope by lazy {
        MainScope()
    }

    private fun List<ILatLng>.toBoundingBox(): BoundingBox {
        return BoundingBox.fromGeoPoints(this.map { it.toGeoPoint() })
    }

    override fun moveCamera(update: CameraUpdate, isRequireUpdateCenter: Boolean) {
        // OR keeps the flag set by an earlier update; only the idle check clears it.
        isAnimating = isAnimating || update.hasVisibleLatLng()
        update.syncFromPosition()
        update.bounds?.run {
            val first = points.firstOrNull()
            // Points that all sit near the first, or a single point, give no usable box. The
            // camera centres on the first point at zoom 15.5 and turns north-up instead.
            if (first != null && points.all { it.isNear(first) }) {
                mapView.controller.setCenter(first.toGeoPoint())
                mapView.controller.setZoom(zoomConverter.toOsmZoom(15.5f).toDouble())
                mapView.setMapOrientation(0f, true)
            } else {
                val w = update.width
                val h = update.height
                if (w != null && h != null) {
                    // When the update gives a target area, half the spare space becomes extra
                    // padding: a measured width of 1080, w of 800 and padding of 20 give padX 160.
                    val padX = (mapView.measuredWidth - w) / 2 + update.padding
                    val padY = (mapView.measuredHeight - h) / 2 + update.padding
                    // Rotation is reset before fitting, so the box is fitted north-up.
                    mapView.mapOrientation = 0f
                    mapView.zoomToBoundingBox(
                        points.toBoundingBox().computePaddedBoxSymmetric(mapView, padX, padY),
                        false
                    )
                } else {
                    mapView.mapOrientation = 0f
                    mapView.zoomToBoundingBox(
                        points.toBoundingBox()
                            .computePaddedBoxSymmetric(mapView, update.padding, update.padding),
                        false
                    )
                }
            }

        } ?: kotlin.run {
            // Without bounds, only the fields that are set change; the others keep the view's
            // current values.
            update.latLng?.run {
                mapView.controller.setCenter(this.toGeoPoint())
            }
            update.zoom?.run {
                mapView.controller.setZoom(zoomConverter.toOsmZoom(this).toDouble())
            }
            update.bearing?.run {
                mapView.setMapOrientation(RotateConverter.toMapOrientation(this), true)
            }
        }
        // A move is immediate, so its end time is now.
        if (isRequireUpdateCenter) {
            cameraUpdateEndTime = System.currentTimeMillis()
        }
    }

    override fun snapshot(callback: (bitmap: Bitmap) -> Unit) {
        // The bitmap matches the view's size, and Android rejects a width or height of 0, so this
        // needs a laid-out view.
        val bitmap = Bitmap.createBitmap(mapView.width, mapView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Clearing to transparent keeps areas the view does not paint transparent; the callback
        // runs synchronously.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        mapView.draw(canvas)
        callback(bitmap)
    }

    override fun stopAnimation() {
        // leave the camera where the animation stopped
        mapView.controller.stopAnimation(false)
    }

    override fun onStart() {
        // nothing to do for the osm map
    }

    override fun setMapTouchListener(listener: IMapTouchListener?) {
        // no effect for click on osm map
    }

    override fun onStop() {
        // nothing to do for the osm map
    }

    override fun animateCamera(
        update: CameraUpdate,
        second: Long,
        callback: ICancelableCallback?,
        isRequireUpdateCenter: Boolean
    ) {
        isAnimating = isAnimating || update.hasVisibleLatLng()
        update.syncFromPosition()
        update.bounds?.run {
            val first = points.firstOrNull()
            if (first != null && points.all { it.isNear(first) }) {
                // The rotation is animated to 0 along with the move to the first point.
                mapView.controller.animateTo(
                    first.toGeoPoint(),
                    zoomConverter.toOsmZoom(15.5f).toDouble(),
                    second,
                    0f
                )
            } else {
                val w = update.width
                val h = update.height
                if (w != null && h != null) {
                    val padX = (mapView.measuredWidth - w) / 2 + update.padding
                    val padY = (mapView.measuredHeight - h) / 2 + update.padding
                    mapView.mapOrientation = 0f
                    // Zoom 0 is first requested through the no-bounds branch, then the padded box
                    // is fitted with the same duration and limited to the view's zoom range.
                    this@OSMMapAction.animateCamera(
                        CameraUpdateFactory.zoomTo(0f),
                        second
                    )
                    mapView.zoomToBoundingBox(
                        points.toBoundingBox().computePaddedBoxSymmetric(mapView, padX, padY),
                        true,
                        0,
                        mapView.maxZoomLevel,
                        second
                    )
                } else {
                    mapView.mapOrientation = 0f
                    this@OSMMapAction.animateCamera(
                        CameraUpdateFactory.zoomTo(0f),
                        second
                    )
                    // No duration is passed here, so osmdroid's default animation speed applies.
                    mapView.zoomToBoundingBox(
                        points.toBoundingBox()
                            .computePaddedBoxSymmetric(mapView, update.padding, update.padding),
                        true
                    )
                }
            }
        } ?: kotlin.run {
            // Missing fields fall back to the current centre, zoom and orientation, so the
            // animation changes only what the update sets.
            mapView.controller.animateTo(
                update.latLng?.toGeoPoint() ?: mapView.mapCenter,
                update.zoom?.run { zoomConverter.toOsmZoom(this).toDouble() }
                    ?: mapView.zoomLevelDouble,
                second,
                update.bearing?.run {
                    RotateConverter.toMapOrientation(this)
                } ?: mapView.mapOrientation
            )
        }
        if (isRequireUpdateCenter) {
            // The end time includes the animation duration.
            cameraUpdateEndTime = System.currentTimeMillis() + second
        }
        // onFinish runs as soon as the animation starts, not when it completes.
        callback?.onFinish()
    }

    override fun removeCameraIdleListener(listener: IOnCameraIdleListener) {
        idleListeners.remove(listener)
    }

    /**
     * Move-start listeners are not kept.
     */
    override fun addCameraMoveStartListener(listener: IOnCameraMoveStartListener) {
        // move start events are not reported
    }

    override fun addCameraMoveListener(listener: IOnCameraMoveListener) {
        // A set, so adding the same listener twice leads to one call per move.
        moveListeners.add(listener)
    }

    override fun removeCameraMoveStartListener(listener: IOnCameraMoveStartListener) {
        // move start events are not reported
    }

    override fun removeCameraMoveListener(listener: IOnCameraMoveListener) {
        moveListeners.remove(listener)
    }

    override fun addCameraIdleListener(listener: IOnCameraIdleListener) {
        // A set, so a duplicate idle listener is called once.
        idleListeners.add(listener)
    }
}
