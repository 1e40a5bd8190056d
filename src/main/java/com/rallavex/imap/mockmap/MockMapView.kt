/*
 * Covers are kept in a plain list. addCover and removeCover only change that list and call
 * invalidate, and each onDraw redraws every cover from scratch through the attached map's current
 * projection, so the layer must be invalidated whenever the map moves. One Paint and one Path are
 * shared by all draw helpers and reset at each use, so a returned paint or path is valid only
 * until the next helper call. Info window views are ordinary children and are repositioned at the
 * end of every draw.
 */
package com.rallavex.imap.mockmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.IProjection
import com.rallavex.imap.SphericalUtil

/**
 * Transparent layer laid over a provider's map view. It draws the circles, polylines, polygons
 * and markers of a [MockMap] at the screen points of the attached map's projection, lowest zIndex
 * first, and hosts the markers' info window views above their markers. Touches that no info
 * window takes go on to the next touch listener (the map below), unless touching is turned off.
 */
class MockMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val covers = mutableListOf<MockCover>()
    /**
     * Holds at most one view per marker, in insertion order.
     */
    private val infoWindows = LinkedHashMap<MockMarker, View>()
    private var map: IMap? = null
    private var canTouch = true
    private var onNextTouchListener: ((View, MotionEvent) -> Boolean)? = null
    private var onMarkerInfoWindowsClickListener: ((IMarker) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    init {
        // A FrameLayout skips onDraw by default; without this call the covers would never be
        // drawn.
        setWillNotDraw(false)
    }

    /**
     * Covers are drawn through [map]'s projection from now on.
     */
    fun attachMap(map: IMap) {
        this.map = map
        invalidate()
    }

    fun bindMixMap(map: IMap) {
        attachMap(map)
    }

    fun detachMap() {
        map = null
        invalidate()
    }

    /**
     * Forgets the map; the covers stay and show again once a map is bound.
     */
    fun reset() {
        detachMap()
    }

    fun <T : MockCover> addCover(cover: T): T {
        // Adding the same cover twice lists it twice; the same object is returned, typed as it was
        // passed in.
        covers.add(cover)
        invalidate()
        return cover
    }

    fun removeCover(cover: MockCover) {
        // An info window belonging to a removed marker stays until removeInfoWindow or clearCovers
        // is called.
        covers.remove(cover)
        invalidate()
    }

    fun clearCovers() {
        covers.clear()
        infoWindows.values.forEach { removeView(it) }
        infoWindows.clear()
        invalidate()
    }

    fun addInfoWindow(marker: MockMarker, view: View) {
        // A second call for the same marker replaces its view instead of stacking another one.
        removeInfoWindow(marker)
        infoWindows[marker] = view
        view.setOnClickListener { onMarkerInfoWindowsClickListener?.invoke(marker) }
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        invalidate()
    }

    fun removeInfoWindow(marker: MockMarker) {
        infoWindows.remove(marker)?.let { removeView(it) }
    }

    fun setOnMarkerInfoWindowsClickListener(listener: ((IMarker) -> Unit)?) {
        onMarkerInfoWindowsClickListener = listener
    }

    /**
     * With touching off, every touch stops here and the map below gets none.
     */
    fun setCanTouch(canTouch: Boolean) {
        this.canTouch = canTouch
    }

    fun setOnNextTouchListener(listener: ((View, MotionEvent) -> Boolean)?) {
        onNextTouchListener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!canTouch) {
            return true
        }
        // Children, that is the info windows, get the touch first; only an unhandled event goes on
        // to the next listener, and with no listener set it is reported as unhandled.
        if (super.dispatchTouchEvent(event)) {
            return true
        }
        return onNextTouchListener?.invoke(this, event) ?: false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val map = map ?: return
        // Nothing is drawn until the map reports ready, since its projection is needed.
        if (!map.isMapReady()) {
            return
        }
        val projection = map.getProjection()
        // sorted puts the lowest zIndex first, so higher covers paint over it; covers that are not
        // displayable are skipped.
        covers.sorted().filter { it.isDisplayable() }.forEach { cover ->
            when (cover) {
                is MockCircle -> drawCircle(canvas, projection, cover)
                is MockPolyline -> drawPolyline(canvas, projection, cover)
                is MockPolygon -> drawPolygon(canvas, projection, cover)
                is MockMarker -> drawMarker(canvas, projection, cover)
                is MockTileOverlay -> drawHeatmap(canvas, projection, cover)
            }
        }
        placeInfoWindows(projection)
    }

    private fun drawCircle(canvas: Canvas, projection: IProjection, circle: MockCircle) {
        val center = circle.center ?: return
        val c = projection.toScreenPoint(center)
        // The radius in meters becomes pixels by projecting the point that far due east (bearing
        // 90) and measuring its screen distance to the centre.
        val edge = projection.toScreenPoint(
            SphericalUtil.computeOffset(center, circle.radius.toDouble(), 90.0)
        )
        val r = Math.hypot((edge.x - c.x).toDouble(), (edge.y - c.y).toDouble()).toFloat()
        circle.fillColor?.let {
            paint.reset()
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            paint.color = it
            canvas.drawCircle(c.x.toFloat(), c.y.toFloat(), r, paint)
        }
        // The stroke is drawn after the fill, so the outline stays on top.
        strokePaint(circle.strokeColor, circle.strokeWidth)?.let {
            canvas.drawCircle(c.x.toFloat(), c.y.toFloat(), r, it)
        }
    }

    private fun drawPolyline(canvas: Canvas, projection: IProjection, line: MockPolyline) {
        strokePaint(line.getColor(), line.getWidth())?.let {
            // These settings last only until the shared paint's next reset.
            it.strokeJoin = Paint.Join.ROUND
            it.strokeCap = Paint.Cap.ROUND
            canvas.drawPath(pathOf(projection, line.points, false), it)
        }
    }

    private fun drawPolygon(canvas: Canvas, projection: IProjection, polygon: MockPolygon) {
        // Fill and stroke both use this one path before any other pathOf call can overwrite it.
        val shape = pathOf(projection, polygon.getPoints(), true)
        polygon.getFillColor()?.let {
            paint.reset()
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            paint.color = it
            canvas.drawPath(shape, paint)
        }
        strokePaint(polygon.getStrokeColor(), polygon.getStrokeWidth())?.let {
            canvas.drawPath(shape, it)
        }
    }

    private fun drawMarker(canvas: Canvas, projection: IProjection, marker: MockMarker) {
        // A marker without an icon draws nothing, though its info window is still placed.
        val icon = marker.icon1 ?: return
        val p = projection.toScreenPoint(marker.position)
        paint.reset()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        // An alpha of 0.5 gives 127; no alpha means fully opaque.
        paint.alpha = ((marker.alpha ?: 1f) * 255).toInt().coerceIn(0, 255)
        // SRC_IN paints the tint colour wherever the icon has pixels, keeping the icon's shape.
        marker.iconTint1?.let { paint.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN) }
        canvas.save()
        canvas.rotate(marker.rotation1, p.x.toFloat(), p.y.toFloat())
        val anchor: PointF = marker.anchor1
        // The anchor is a fraction of the icon size: anchor (0.5, 1) on a 40 × 60 icon draws from
        // (p.x − 20, p.y − 60), putting the icon's bottom centre on the point; rotation is about
        // the point itself.
        canvas.drawBitmap(icon, p.x - icon.width * anchor.x, p.y - icon.height * anchor.y, paint)
        canvas.restore()
    }

    /**
     * Every point is a radial spot fading from the gradient's hottest colour to transparent.
     */
    private fun drawHeatmap(canvas: Canvas, projection: IProjection, overlay: MockTileOverlay) {
        val provider = overlay.provider
        // The last gradient colour is used as the hottest one, or red when there is no gradient.
        val color = provider.gradient?.intArray?.lastOrNull() ?: Color.RED
        val radius = provider.radius.toFloat()
        paint.reset()
        paint.isAntiAlias = true
        paint.alpha = (provider.opacity * 255).toInt().coerceIn(0, 255)
        provider.points.forEach { latLng ->
            val p = projection.toScreenPoint(latLng)
            paint.shader = RadialGradient(
                p.x.toFloat(), p.y.toFloat(), radius,
                color, Color.TRANSPARENT, Shader.TileMode.CLAMP
            )
            canvas.drawCircle(p.x.toFloat(), p.y.toFloat(), radius, paint)
        }
        // Removed so the shared paint carries no shader into later draws.
        paint.shader = null
    }

    /**
     * Each info window sits centred above its marker's icon.
     */
    private fun placeInfoWindows(projection: IProjection) {
        infoWindows.forEach { (marker, view) ->
            val p = projection.toScreenPoint(marker.position)
            // Icon height above the anchor: a 60-pixel icon anchored at y 1 lifts the window 60
            // pixels, so a 100 × 40 view over point (200, 300) goes to (150, 200).
            val iconTop = marker.icon1?.let { it.height * marker.anchor1.y } ?: 0f
            val x = p.x - view.width / 2f
            val y = p.y - iconTop - view.height
            if (view.x != x || view.y != y) {
                view.x = x
                view.y = y
            }
        }
    }

    private fun strokePaint(color: Int?, width: Float?): Paint? {
        // No colour, no width, or a width of 0 or less means no outline at all.
        if (color == null || width == null || width <= 0f) {
            return null
        }
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.color = color
        paint.strokeWidth = width
        return paint
    }

    private fun pathOf(projection: IProjection, points: List<ILatLng>, close: Boolean): Path {
        path.reset()
        points.forEachIndexed { i, latLng ->
            val p = projection.toScreenPoint(latLng)
            // The first point starts the path; an empty list leaves the path empty, so nothing is
            // drawn.
            if (i == 0) {
                path.moveTo(p.x.toFloat(), p.y.toFloat())
            } else {
                path.lineTo(p.x.toFloat(), p.y.toFloat())
            }
        }
        if (close) {
            path.close()
        }
        return path
    }
}
