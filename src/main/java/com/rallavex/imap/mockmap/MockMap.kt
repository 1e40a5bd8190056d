/*
 * Wraps a real map and layers mock covers on top: camera, zoom, listener and lifecycle calls go
 * straight to the delegate, while markers, circles, polylines, polygons and tile overlays become
 * covers stored in MockMapView. init registers this object as the delegate's camera move-start,
 * move and idle listener and attaches it to the view, so every camera change invalidates the view
 * and the covers get redrawn; destroy undoes those steps. When autoLoad is true, the delegate's
 * own init and destroy are driven from here as well.
 */
package com.rallavex.imap.mockmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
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
import com.rallavex.imap.IMapAction
import com.rallavex.imap.IMapDrawer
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

/**
 * When autoLoad is false, init and destroy touch only the listeners and the view, never the
 * delegate's lifecycle.
 */
class MockMap(
    private val delegate: IMapAction,
    private val mapView: MockMapView,
    private val autoLoad: Boolean = true,
) : IMap, IMapDrawer, IMapAction, IOnCameraMoveListener, IOnCameraIdleListener,
    IOnCameraMoveStartListener {
    /**
     * Only non-null option values are copied; others keep the MockCircle defaults, so a missing
     * radius leaves 0 and the circle is then not displayable.
     */
    override fun addCircle(options: CircleOptions): ICircle {
        return with(mapView) {
            val circle = addCover(MockCircle(mapView).apply {
                options.getCenter()?.let {
                    center = it
                }
                options.getStrokeColor()?.let {
                    strokeColor = it.toInt()
                }
                options.getRadius()?.let {
                    radius = it.toDouble().toFloat()
                }
                options.getFillColor()?.let {
                    fillColor = it.toInt()
                }
                options.getStrokeWidth()?.let {
                    strokeWidth = it.toFloat()
                }
                options.getZIndex()?.let {
                    zIndex = it.toFloat()
                }
            })
            // The cast succeeds only if addCover hands back a MockCircle, such as the cover passed
            // in.
            circle as MockCircle
        }
    }

    override fun setMapTouchListener(listener: IMapTouchListener?) {
        delegate.setMapTouchListener(listener)
    }

    override fun addCameraIdleListener(listener: IOnCameraIdleListener) {
        delegate.addCameraIdleListener(listener)
    }

    override fun getMaxZoomLevel(): Float {
        return delegate.getMaxZoomLevel()
    }

    override fun addMarker(options: IMarkerOptions): IMarker {
        // Markers get a reference to this map as well as the view, while the other covers receive
        // only the view.
        val adapted = MockMarker(this, mapView)
        val scale = options.iconScale
        val icon = options.icon
        // A scaled icon is used only when both iconScale and icon are set; otherwise icon is
        // copied as is, possibly null.
        if (scale != null && icon != null) {
            adapted.setIconScaled(icon, scale)
        } else {
            adapted.icon1 = options.icon
        }
        options.position?.let { adapted.setPosition(it) }
        options.anchor?.let { adapted.anchor1 = it }
        options.isDraggable?.let { adapted.setDraggable(it) }
        options.rotation?.toFloat()?.let { adapted.rotation1 = it }
        // Visibility is always applied, whereas the other optional fields are applied only when
        // present.
        adapted.setVisible2(options.isVisible)
        options.elevation?.toFloat()?.let { adapted.setElevation(it) }
        // A resource id, when present, is decoded last and replaces any icon set above, scaled or
        // not.
        options.iconRes?.toInt()?.let {
            adapted.icon1 = BitmapFactory.decodeResource(mapView.resources, it)
        }
        mapView.addCover(adapted)
        return adapted
    }

    override fun setMinZoomLevel(value: Float) {
        delegate.setMinZoomLevel(value)
    }

    override fun getBoundsAround(latLng: ILatLng, radius: Double): BaseLatLngBounds {
        return delegate.getBoundsAround(latLng, radius)
    }

    override fun isMapReady(): Boolean {
        return delegate.isMapReady()
    }

    override fun addPolyline(options: IPolylineOptions): IPolyline {
        return with(mapView) {
            val polyline = addCover(MockPolyline(mapView).apply {
                points.addAll(options.points)
                options.color?.let {
                    color = it.toInt()
                }
                options.zIndex?.let {
                    zIndex = it.toFloat()
                }
                options.width?.let {
                    setZIndex2(it.toFloat())
                }
            })
            polyline as MockPolyline
        }
    }

    /**
     * Only the view's covers are dropped; the delegate is not asked to clear anything.
     */
    override fun clear() {
        mapView.clearCovers()

    }

    /**
     * Reverses init: the view is detached first, then the three camera listeners are unregistered,
     * and only after that is the delegate destroyed when autoLoad is true.
     */
    override fun destroy() {
        // 不再随相机变化刷新
        mapView.detachMap()
        removeCameraMoveStartListener(this)
        removeCameraIdleListener(this)
        removeCameraMoveListener(this)
        if (autoLoad) {
            delegate.destroy()
        }
    }

    /**
     * Listeners and the view are hooked up before the delegate is initialised, so camera events
     * raised while it loads already reach this map. The callback is handed on only when autoLoad
     * is true; otherwise it is never invoked from here.
     */
    override fun init(callback: OnMapLoadCallback?) {
        // 相机变化时刷新覆盖物
        addCameraMoveListener(this)
        addCameraIdleListener(this)
        addCameraMoveStartListener(this)
        mapView.attachMap(this)
        if (autoLoad) {
            delegate.init(callback)
        }
    }


    /**
     * Stored only on this object; unlike most settings, it is not forwarded to the delegate.
     */
    var infoWindowAdapter: BaseInfoWindowAdapter? = null
        private set
    override fun setInfoWindowAdapter(adapter: BaseInfoWindowAdapter?) {
        infoWindowAdapter = adapter
    }

    override fun setMaxZoomLevel(value: Float) {
        delegate.setMaxZoomLevel(value)
    }

    override fun isDestroyed(): Boolean {
        return delegate.isDestroyed()
    }

    override fun removeCameraMoveListener(listener: IOnCameraMoveListener) {
        delegate.removeCameraMoveListener(listener)
    }

    override fun addCameraMoveListener(listener: IOnCameraMoveListener) {
        delegate.addCameraMoveListener(listener)
    }

    /**
     * Info window clicks are wired to the view rather than to the delegate: a non-null listener is
     * wrapped to forward the clicked marker, and null clears the view's listener.
     */
    override fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) {
        if (listener==null){
            mapView.setOnMarkerInfoWindowsClickListener(null)
        }else{
            mapView.setOnMarkerInfoWindowsClickListener { marker->

                listener.onInfoWindowClick(marker)

            }
        }
    }
    /**
     * The delegate's bitmap is copied onto a new ARGB_8888 bitmap of the same size, and the view
     * then draws over it at the origin with no scaling, so the result shows the map and the covers
     * together.
     */
    override fun snapshot(callback: (bitmap:Bitmap) -> Unit) {
        delegate.snapshot { mapBm->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val bm = Bitmap.createBitmap(mapBm.width, mapBm.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bm)
            canvas.drawBitmap(mapBm, 0F,0F,paint)
            mapView.draw(canvas)
            callback.invoke(bm)
        }
    }

    override fun isMyLocationEnabled(): Boolean {
        return delegate.isMyLocationEnabled()
    }

    override fun isMoving(): Boolean {
        return delegate.isMoving()
    }

    override fun onStart() {
        delegate.onStart()
    }

    /**
     * The camera callbacks, including move start and idle, do nothing but invalidate the view, so
     * the covers follow the camera.
     */
    override fun onCameraIdle() {
        invalidateView()
    }

    override fun onCameraMove() {
        invalidateView()
    }

    override fun onStop() {
        delegate.onStop()
    }


    override fun removeCameraMoveStartListener(listener: IOnCameraMoveStartListener) {
        delegate.removeCameraMoveStartListener(listener)
    }

    override fun moveCamera(update: CameraUpdate, animate: Boolean) {
        delegate.moveCamera(update, animate)
    }

    override fun animateCamera(
        update: CameraUpdate,
        duration: Long,
        callback: ICancelableCallback?,
        animate: Boolean,
    ) {
        delegate.animateCamera(update, duration, callback, animate)
    }

    /**
     * Refreshes only the covers; the delegate is not refreshed.
     */
    override fun refresh() {
        invalidateView()
    }

    override fun setMyLocationEnabled(value: Boolean) {
        delegate.setMyLocationEnabled(value)
    }

    override fun setDarkMode(dark: Boolean) {
        delegate.setDarkMode(dark)
    }

    override fun removeCameraIdleListener(listener: IOnCameraIdleListener) {
        delegate.removeCameraIdleListener(listener)
    }

    override fun addCameraMoveStartListener(listener: IOnCameraMoveStartListener) {
        delegate.addCameraMoveStartListener(listener)
    }

    /**
     * Stroke color is set only when present, but fill color, stroke width and zIndex are passed on
     * without a null check.
     */
    override fun addPolygon(options: IPolygonOptions): IPolygon {
        return with(mapView) {
            val polygon = addCover(MockPolygon(mapView).apply {
                addPoints(options.getPoints())
                options.strokeColor?.let {
                    setStrokeColor(it.toInt())
                }
                setFillColor(options.fillColor)
                setStrokeWidth(options.strokeWidth)
                zIndex = options.zIndex
            })
            polygon as MockPolygon
        }
    }

    /**
     * addCover's result is returned directly, without the cast used for the other covers.
     */
    override fun addTileOverlay(provider: IHeatmapTileProvider): ITileOverlay {
        return mapView.addCover(MockTileOverlay(mapView, provider))
    }

    override fun isAnimating(): Boolean {
        return delegate.isAnimating()
    }

    override fun isLoaded(): Boolean {
        return delegate.isLoaded()
    }

    override fun onCameraMoveStarted() {
        invalidateView()
    }

    override fun getCameraPosition(): CameraPosition {
        return delegate.getCameraPosition()
    }

    override fun getMapType(): Int {
        return delegate.getMapType()
    }

    override fun setMapType(value: Int) {
        delegate.setMapType(value)
    }

    override fun getProjection(): IProjection {
        return delegate.getProjection()
    }

    override fun getTag(): String {
        return delegate.getTag()
    }

    override fun getUiSettings(): IUiSettings {
        return delegate.getUiSettings()
    }

    override fun getVisibleRegion(): IVisibleRegion {
        return delegate.getVisibleRegion()
    }

    override fun stopAnimation() {
        delegate.stopAnimation()
    }


    /**
     * Shared by refresh and every camera callback; it only invalidates the view and leaves the
     * redraw to MockMapView.
     */
    private fun invalidateView() {
        mapView.invalidate()
    }

}
