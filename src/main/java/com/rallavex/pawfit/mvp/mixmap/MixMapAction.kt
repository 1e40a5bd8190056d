/*
 * Wraps a replaceable IMapAction delegate behind one stable IMapAction, so callers keep a single
 * object while the map underneath is swapped. Setters store zoom limits, map type, dark mode, the
 * location flag, the touch listener and camera listeners locally, and forward them when a delegate
 * is present. attachMapAction replays all of that onto a new delegate, and detachMapAction
 * snapshots camera, projection, visible region and UI settings before destroying the old one. The
 * delegate reports back through onMapLoading and onMapLoaded, which this class turns into
 * first-time or repeat callbacks on an OnMixMapLifeCycleCallback.
 */
package com.rallavex.pawfit.mvp.mixmap

import android.graphics.Bitmap
import com.rallavex.base.utils.AppLog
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
import com.rallavex.imap.IUiSettings
import com.rallavex.imap.IVisibleRegion
import com.rallavex.imap.OnMapLoadCallback

class MixMapAction : IMapAction, OnMapLoadCallback {

    companion object {
        const val TAG = "MixMapAction"
    }

    /**
     * Current delegate; null between a detach and the next attach, when forwarding calls are
     * skipped and the !! getters throw.
     */
    private var mapAction: IMapAction? = null
    private var storedMapType = 1
    /**
     * Holds the maximum zoom level: getMaxZoomLevel returns it and applyState pushes it as the
     * max. Defaults to 19, with a minimum of 0.
     */
    private var zoom = 19f
    private var minZoom = 0f
    /**
     * Snapshots taken in detachMapAction so callers can still read camera, projection, region and
     * UI settings with no delegate attached; the camera position is also replayed onto the next
     * delegate.
     */
    private var cachedCameraPosition: CameraPosition? = null
    private var cachedProjection: IProjection? = null
    private var cachedUiSettings: IUiSettings? = null
    private var cachedVisibleRegion:IVisibleRegion? = null
    /**
     * delegateActive gates the teardown in detachMapAction, mapCreated and mapReady follow the
     * delegate's onMapLoading, and attached is what isMapReady reports.
     */
    private var delegateActive = false
    private var mapCreated = false
    private var mapReady = false
    private var attached = false
    /**
     * Backs both setCompassEnabled and setMyLocationEnabled, and is what isMyLocationEnabled
     * returns.
     */
    private var compassEnabled = false
    private var darkMode = false
    private var touchListener:IMapTouchListener? = null
    private val tag = "MixMap"
    /**
     * Never reset on detach, so once the first delegate has loaded, later delegates trigger
     * onMapStart and onMapStop instead of the first-time callbacks.
     */
    private var firstCreated = false
    private var firstLoaded = false
    private var lifeCycleCallback: OnMixMapLifeCycleCallback? = null
    /**
     * Sets, so adding the same listener twice registers it once; all three are replayed onto every
     * new delegate in applyState.
     */
    private val idleListeners = hashSetOf<IOnCameraIdleListener>()
    private var moveListeners = hashSetOf<IOnCameraMoveListener>()
    private var moveStartListeners = hashSetOf<IOnCameraMoveStartListener>()

    /**
     * 被委托的Action 创建的时候 或者切换到某个Action的时候  给这个Action 更新原始的 MixAction 属性
     */
    private fun applyState() {
        // Loops run over copies of the sets. init(this) registers this object for the delegate's
        // onMapLoading and onMapLoaded, and the cached camera, if any, is moved to last so the new
        // map opens where the old one was left.
        mapAction?.setMaxZoomLevel(zoom)
        mapAction?.setMinZoomLevel(minZoom)
        moveListeners.toList().forEach {
            mapAction?.addCameraMoveListener(it)
        }
        idleListeners.toList().forEach {
            mapAction?.addCameraIdleListener(it)
        }
        moveStartListeners.toList().forEach {
            mapAction?.addCameraMoveStartListener(it)
        }
        mapAction?.setMapTouchListener(touchListener)
        mapAction?.setMapType(storedMapType)
        mapAction?.setMyLocationEnabled(compassEnabled)
        mapAction?.setDarkMode(darkMode)
        mapAction?.init(this)
        cachedCameraPosition?.let { mapAction?.moveCamera(CameraUpdateFactory.newCameraPosition(it)) }

    }

    override fun setMapTouchListener(touchListener: IMapTouchListener?) {
        this.touchListener = touchListener
        mapAction?.setMapTouchListener(touchListener)
    }

    override fun addCameraIdleListener(listener: IOnCameraIdleListener) {
        idleListeners.add(listener)
        mapAction?.addCameraIdleListener(listener)
    }

    override fun getMaxZoomLevel(): Float {
        return zoom
    }

    override fun setMinZoomLevel(minZoom: Float) {
        this.minZoom = minZoom
        mapAction?.setMinZoomLevel(minZoom)
    }

    override fun getBoundsAround(
        center: ILatLng,
        distance: Double
    ): BaseLatLngBounds {
        // Throws NullPointerException when no delegate is attached, as do getCameraPosition,
        // getProjection, getUiSettings and getVisibleRegion; the cached getters serve that state.
        return mapAction!!.getBoundsAround(center, distance)
    }

    override fun init(callback: OnMapLoadCallback?) {
        // A null callback or one of any other type leaves lifeCycleCallback null, so lifecycle
        // events are dropped.
        lifeCycleCallback = callback as? OnMixMapLifeCycleCallback //只接收 OnMixMapLifeCycleCallback 类型的回调
    }

    override fun destroy() {
        detachMapAction()
    }

    override fun onMapLoading() {
        // The first call ever forwards onMapLoading; later ones, after a delegate swap, forward
        // onMapStart. mapReady is set only afterwards, so if the delegate is already loaded but
        // onMapLoaded has never passed its mapReady check, it is fired here and the first-load
        // callback is not lost.
        AppLog.debugTagged(TAG, "onMapCreated  before isMapLoad = ${isDestroyed()} onFirstCreated = $firstCreated currentMapAction = $mapAction")
        mapCreated = true
        if (!firstCreated) {
            lifeCycleCallback?.onMapLoading()
            firstCreated = true
        } else {
            lifeCycleCallback?.onMapStart()
        }
        AppLog.debugTagged(TAG, "onMapCreated callback after isMapLoad = ${isDestroyed()}")
        mapReady = true
        if (firstLoaded.not() && isLoaded()) { //尚未回调过 Loaded 时补一次 Loaded 回调
            onMapLoaded()
        }
        AppLog.debugTagged(TAG, "onMapCreated after")
    }

    /**
     * These accessors read and write fields without forwarding; setZoom and setMinZoom, unlike
     * setMaxZoomLevel and setMinZoomLevel, take effect only at the next applyState.
     */
    fun getZoom() = zoom

    fun getMinZoom() = minZoom

    fun isDelegateActive() = delegateActive

    fun isMapCreated() = mapCreated

    fun isMapReady2() = mapReady

    fun setDelegateActive(delegateActive: Boolean) {
        this.delegateActive = delegateActive
    }

    fun setCompassEnabled(compassEnabled: Boolean) {
        this.compassEnabled = compassEnabled
    }

    /**
     * Replaces the delegate with no teardown, replay or flag changes; attachMapAction does the
     * full switch.
     */
    fun setMapAction(mapAction: IMapAction?) {
        this.mapAction = mapAction
    }

    fun setStoredMapType(mapType: Int) {
        storedMapType = mapType
    }

    fun setCachedCameraPosition(cachedCameraPosition: CameraPosition?) {
        this.cachedCameraPosition = cachedCameraPosition
    }

    fun setCachedProjection(cachedProjection: IProjection?) {
        this.cachedProjection = cachedProjection
    }

    fun setCachedUiSettings(cachedUiSettings: IUiSettings?) {
        this.cachedUiSettings = cachedUiSettings
    }

    fun setCachedVisibleRegion(cachedVisibleRegion: IVisibleRegion?) {
        this.cachedVisibleRegion = cachedVisibleRegion
    }

    fun setZoom(zoom: Float) {
        this.zoom = zoom
    }

    fun setMinZoom(minZoom: Float) {
        this.minZoom = minZoom
    }

    fun getCachedCameraPosition(): CameraPosition? {
        return cachedCameraPosition
    }

    fun getCachedProjection(): IProjection? {
        return cachedProjection
    }

    fun getCachedUiSettings(): IUiSettings? {
        return cachedUiSettings
    }

    fun getCachedVisibleRegion(): IVisibleRegion? {
        return cachedVisibleRegion
    }

    fun setMapCreated(mapCreated: Boolean) {
        this.mapCreated = mapCreated
    }

    /**
     * Reports attachment, not load state; isMapReady2 returns the mapReady flag set in
     * onMapLoading.
     */
    override fun isMapReady(): Boolean {
       return attached
    }

    fun setMapReady(mapReady: Boolean) {
        this.mapReady = mapReady
    }

    fun attachMapAction(action: IMapAction) {
        // Any current delegate is torn down first, then the new one is marked active and all
        // stored state is replayed onto it.
        detachMapAction()
        mapAction = action
        delegateActive = true
        attached = true
        applyState()
    }

    fun detachMapAction() {
        // Only an active delegate is snapshotted and destroyed, and onMapDestroy fires only if
        // that delegate had reached onMapLoading. attached is cleared in every case.
        if (delegateActive) {
            // Snapshot is taken before destroy() so the values come from the live delegate.
            cachedCameraPosition = mapAction?.getCameraPosition()
            cachedProjection = mapAction?.getProjection()
            cachedVisibleRegion = mapAction?.getVisibleRegion()
            cachedUiSettings = mapAction?.getUiSettings()
            mapAction?.destroy()
            mapAction = null
            delegateActive = false
            if (mapCreated) {
                lifeCycleCallback?.onMapDestroy()
            }
            mapCreated = false
            mapReady = false
        }
        attached = false
    }

    override fun setMaxZoomLevel(maxZoom: Float) {
        zoom = maxZoom
        mapAction?.setMaxZoomLevel(maxZoom)
    }

    override fun getCameraPosition(): CameraPosition {
        return mapAction?.getCameraPosition()!!
    }

    override fun getMapType(): Int {
        // Falls back to the stored type while no delegate is attached, 1 by default.
        return mapAction?.getMapType() ?: storedMapType
    }

    override fun getProjection(): IProjection {
        return mapAction!!.getProjection()
    }

    override fun getTag(): String {
        return tag
    }

    override fun getUiSettings(): IUiSettings {
        return mapAction!!.getUiSettings()
    }

    override fun getVisibleRegion(): IVisibleRegion {
        return mapAction!!.getVisibleRegion()
    }

    override fun isDestroyed(): Boolean {
        // With no delegate, isDestroyed, isMoving, isAnimating and isLoaded all report false.
        return mapAction?.isDestroyed()?:false
    }

    override fun addCameraMoveListener(listener: IOnCameraMoveListener) {
        moveListeners.add(listener)
        mapAction?.addCameraMoveListener(listener)
    }

    override fun removeCameraMoveListener(listener: IOnCameraMoveListener) {
        moveListeners.remove(listener)
        mapAction?.removeCameraMoveListener(listener)
    }

    override fun moveCamera(update: CameraUpdate, animated: Boolean) {
        // Any throwable from the delegate is logged and swallowed; with no delegate the move does
        // nothing, and animateCamera below behaves the same way.
        try {
            mapAction?.moveCamera(update,animated)
        }catch (e: Throwable) {
            AppLog.errorTagged(MixMapAction.TAG, AppLog.getStackTrace(e))
        }
    }

    override fun isMyLocationEnabled(): Boolean {
        return compassEnabled
    }

    override fun snapshot(callBack: (Bitmap?) -> Unit) {
        // With no delegate the callback is never invoked.
        mapAction?.snapshot(callBack)
    }

    override fun isMoving(): Boolean {
        return mapAction?.isMoving() ?: false
    }

    override fun onStart() {
        mapAction?.onStart()
    }

    override fun onMapLoaded() {
        AppLog.debugTagged(TAG, "onMapLoaded before isMapReadyHandled = $mapReady onFirstLoaded = $firstLoaded, currentMapAction = $mapAction")
        // Ignored until onMapLoading has set mapReady; the first accepted call forwards
        // onMapLoaded and every later one forwards onMapStop.
        if (!mapReady) {
            return
        }
        if (firstLoaded.not()) {
            lifeCycleCallback?.onMapLoaded()
            firstLoaded = true
        } else {
            lifeCycleCallback?.onMapStop()
        }
        AppLog.debugTagged(TAG, "onMapLoaded after")
    }

    override fun onStop() {
        mapAction?.onStop()
    }

    override fun addCameraMoveStartListener(listener: IOnCameraMoveStartListener) {
        moveStartListeners.add(listener)
        mapAction?.addCameraMoveStartListener(listener)
    }

    override fun animateCamera(
        update: CameraUpdate,
        duration:Long,
        cancelableCallback: ICancelableCallback?,
        animated: Boolean
    ) {
        try {
            mapAction?.animateCamera(update,duration,cancelableCallback,animated)
        }catch (e: Throwable) {
            AppLog.errorTagged(MixMapAction.TAG, AppLog.getStackTrace(e))
        }
    }

    override fun removeCameraIdleListener(listener: IOnCameraIdleListener) {
        idleListeners.remove(listener)
        mapAction?.removeCameraIdleListener(listener)
    }

    override fun setMapType(mapType: Int) {
        // Stored even with no delegate, so the next attach applies it.
        mapAction?.setMapType(mapType)
        storedMapType = mapType
    }


    override fun stopAnimation() {
        mapAction?.stopAnimation()
    }

    override fun removeCameraMoveStartListener(listener: IOnCameraMoveStartListener) {
        moveStartListeners.remove(listener)
        mapAction?.removeCameraMoveStartListener(listener)
    }


    fun getMapAction(): IMapAction? {
        return mapAction
    }

    fun getStoredMapType(): Int {
        return storedMapType
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        compassEnabled = enabled
        mapAction?.setMyLocationEnabled(enabled)
    }

    override fun setDarkMode(dark: Boolean) {
        darkMode = dark
        mapAction?.setDarkMode(dark)
    }

    override fun isAnimating(): Boolean {
        return mapAction?.isAnimating() ?: false
    }

    override fun isLoaded(): Boolean {
        return mapAction?.isLoaded() ?: false
    }

}
