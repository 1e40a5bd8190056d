/*
 * Draws a four-cornered safety zone over a map and lets the user drag one vertex or the whole zone
 * to edit it. The zone is stored as four lat/lng values in zoneLatLngs, and each draw or touch
 * step projects them to screen pixels through iMap's projection into the shared screenPoints
 * buffer. ACTION_DOWN snapshots the corners into startLatLngs, and every later move is applied as
 * an offset from that snapshot. Vertex moves are accepted only if the new shape passes the angle
 * check and the side-length check. Listeners report the start of a change, each accepted vertex
 * move and the end of a change; at the end, the current size warning is passed along.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

import com.rallavex.base.ext.approximatelyEqualFloat
import com.rallavex.base.ext.distanceBetweenPointFs
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.base.ext.toPoint
import com.rallavex.base.ext.toPointF
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.distance
import com.rallavex.pawfit.common.util.SafetyZoneWifiOutsizeChecker
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewSafeZoneIconBinding
import com.rallavex.pawfit.ext.drawTextCentered
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.spToPx
import com.rallavex.pawfit.ext.toLatLng
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import com.rallavex.pawfit.value.ConstValue

import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 四边形安全区预览/编辑视图。
 *
 * 4 个顶点可单独拖动编辑，也可在区域内整体拖动。
 *
 * - 经纬度距离 长度单位：km
 * - 画布 原点(0,0) = View 左上角
 */
@SuppressLint("ClickableViewAccessibility")
class SafetyZoneQuadTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ISafetyZoneTouchView {

    /**
     * Radius of the drawn vertex dots; the first hit-test pass uses it. pointTouchRadius is twice
     * as large and is the fallback reach for fingers.
     */
    private val pointRadius: Float by lazy { dpToPxInView(8f).toFloat() }
    private val pointTouchRadius: Float by lazy { dpToPxInView(16f).toFloat() }

    /** View width/height (px) */
    var w = 0
        /**
         * Only onSizeChanged writes these.
         */
        private set
    var h = 0
        private set

    /** 当前地图实例 */
    var iMap: IMap? = null
        set(value) {
            // Projection depends on the map, so a new map forces a redraw.
            field = value
            invalidate()
        }

    val centerLatLng: ILatLng?
        get() {
            // Averages the four vertex coordinates directly; getCentroid is used instead when the
            // screen-space centre of the shape is needed.
            iMap ?: return null
            val lat = zoneLatLngs.map { it.latitudeValue }.average()
            val lon = zoneLatLngs.map { it.longitudeValue }.average()
            // The NaN check keeps a zone with a NaN coordinate from producing a bogus centre.
            if (lat.isNaN() || lon.isNaN()) return null
            return ILatLng(lat, lon)
        }
    val centerPoint: PointF? get() {
        // Returns null without a map; otherwise reprojects into the shared screenPoints buffer and
        // takes the polygon centroid.
        iMap ?: return null
        toScreenPoints(zoneLatLngs, screenPoints)
        return getCentroid(screenPoints)
    }
    val centerRadius: Float? get() {
        // Half of the longest screen side in pixels; for sides of 80, 120, 90 and 100 px this
        // gives 60.
        iMap ?: return null
        toScreenPoints(zoneLatLngs, screenPoints)
        return ((0..3).map {
            screenPoints[it].distanceBetweenPointFs(screenPoints[(it + 1) % 4])
        }.maxOrNull() ?: 0.0).toFloat() / 2
    }

    /**
     * 单位 km
     */
    val realDistanceByKm: Double get() = realDistanceByM / 1000

    /**
     * 单位 m
     */
    val realDistanceByM: Double
        get() {
            // Edge distances come in km, so multiplying by 500 gives half the longest side in
            // metres; a 0.4 km longest side gives 200 m.
            return ((0..3).map {
                zoneLatLngs[it].distance(zoneLatLngs[(it + 1) % 4])
            }.maxOrNull() ?: 0.0) * 500
        }

    /**
     * 地图模式 (true)地图拖动 (false)编辑拖动
     */
    var mapMode = false

    /**
     * 实时检测警告信息。
     */
    val warning: String?
        get() {
            // 实时检测最小边长是否低于限制长度
            toScreenPoints(zoneLatLngs, screenPoints)
            // getMinSideLength returns km, so multiplying by 1000 puts the shortest side in metres
            // before the comparison.
            val minSideLength = getMinSideLength(screenPoints)?.let { it * 1000 }
            // The shortest side must reach twice ConstValue.maxZoomKm; that limit is formatted as
            // metres in the message, and null means no warning.
            val limitLength = ConstValue.maxZoomKm * 2
            return if (minSideLength != null && minSideLength < limitLength) {
                // 提示
                "${String.format(getString2(R.string.warning_quad_zone_size), UnitHolder.unit.formatLength(Length(limitLength, LengthUnit.M), 0, true))}"
            } else {
                // Also null when no side can be measured, such as having no map or no projected
                // points.
                null
            }
        }

    /**
     * The JVM name avoids a clash with the setShowMode setter that the showMode property itself
     * generates.
     */
    @JvmName("putShowMode")
    fun setShowMode(value: Boolean) {
        // Takes effect on the next draw; this call does not invalidate.
        showMode = value
    }

    // 展示模式：不绘制顶点
    var showMode: Boolean = false

    /** Minimal / maximal radius in m */
    private val minRadius: Double
        get() = safetyZoneRange.first
    /**
     * The vertex size checks in isRadiusValid and the starting cap in getMinSideLength read these
     * bounds on every call, so replacing safetyZoneRange changes them right away.
     */
    private val maxRadius: Double
        get() = safetyZoneRange.second

    /**
     * m
     */
    var safetyZoneRange: Pair<Double, Double> = ConstValue.safetyZoneRange // m

    /**
     * Changed color.
     * Colors are used for both stroke and semi-transparent fill.
     */
    @ColorInt
    var color = 0
        set(value) {
            // The outline uses the full colour, and the fill gets alpha 255 * 20 / 100 = 51 in
            // integer maths, about 20 % opacity.
            field = value
            paint.color = field
            // semi-transparent fill
            cPaint.color = ColorUtils.setAlphaComponent(value, 255 * 20 / 100)
        }
    /** Icon bitmap */
    var icon: Bitmap? = null
        /**
         * Only setIconDrawable sets this, by rendering the inflated icon layout.
         */
        private set

    // region listeners
    var onChangeStartListener: (() -> Unit)? = null
    /**
     * Receives the warning text computed at ACTION_UP, or null when the zone is large enough.
     */
    var onChangeFinishListener: ((String?) -> Unit)? = null
    /**
     * Not invoked here; multi-pointer events are swallowed in the touch listener.
     */
    var onMultiTouchListener: ((MotionEvent) -> Unit)? = null

    /** 正在触摸事件 */
    var onTouchingPointEvent: ((MotionEvent) -> Unit)? = null
    // endregion

    /** Quad vertices in screen coords. */
    private val screenPoints = Array(4) { ZERO_POINT }
    /** Quad vertices in latlng coords. */
    val zoneLatLngs = Array(4) { ILatLng.origin }

    /**
     * Corner positions at ACTION_DOWN; every move during the gesture is measured from these, so
     * small errors from each reprojection do not add up.
     */
    private val startLatLngs = Array(4) { ILatLng.origin }
    /**
     * Not read or written here.
     */
    private val cachedLatLngs = Array(4) { ILatLng.origin }

    /**
     * Scratch point reused in onDraw, first for an edge vector and then for the edge midpoint, so
     * no objects are created per frame.
     */
    private val tempPoint = PointF()

    // region point/icon paints
    private val bgRound: Int by lazy { dpToPxInView(4f) }

    /**
     * Inflated once and reused to render the icon bitmap each time the drawable changes.
     */
    private val iconViewBinding: ViewSafeZoneIconBinding by lazy {
        ViewSafeZoneIconBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Fills the vertex handles.
     */
    private val dotPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
    }
    /**
     * Outline and icon paint; color keeps its colour in sync.
     */
    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPxInView(1f).toFloat()
        }
    }
    /**
     * Semi-transparent zone fill, coloured by the color setter.
     */
    private val cPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
        }
    }
    /**
     * White fill for edge labels, drawn over the darker stroke paint so the text looks outlined.
     */
    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getColorInView(R.color.white)
            textSize = dpToPxInView(14f).toFloat()
        }
    }
    private val textStokePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = dpToPxInView(1.2f).toFloat()
            color = getColorInView(R.color.colorTextPrimaryBlack)
            textSize = dpToPxInView(14f).toFloat()
        }
    }
    /**
     * Translucent dark rounded box behind each label.
     */
    private val textBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.parseColor("#30000000")
        }
    }
    private val textBgRect = RectF()
    private val textBgPadding: Int by lazy { dpToPxInView(3f) }
    private val textBounds = Rect()

    /**
     * Reused for the quad outline on every draw.
     */
    private val path = Path()
    // endregion

    private var dragWholeZone = false
    /**
     * Index of the vertex being dragged, or null when the whole zone is moved or nothing is
     * touched.
     */
    private var touchedPointIndex: Int? = null
    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f
    /**
     * Offset of the current pointer from the ACTION_DOWN position, not from the last event.
     */
    private var moveDx = 0f
    private var moveDy = 0f
    /**
     * Extra offset added through dragBy; it is reset on each ACTION_DOWN and added to the pointer
     * offset.
     */
    private var totalDx = 0f
    private var totalDy = 0f

    init {
        // Draws the view in a software layer instead of a hardware layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setOnTouchListener { _, event ->
            AppLog.debugTagged(TAG, "setOnTouchListener event = $event")
            // Events with more than one pointer are consumed without effect, so a pinch does not
            // move corners.
            if (event != null && event.pointerCount > 1) {
                return@setOnTouchListener true
            }
            val map = iMap
            // Without a live map or while hidden, events go through to the views below.
            if (map == null || visibility != VISIBLE || map.isDestroyed) {
                return@setOnTouchListener false
            }
            val x = event.x
            val y = event.y
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = x
                    lastY = y
                    downX = x
                    downY = y
                    dragWholeZone = false
                    moveDx = 0f
                    moveDy = 0f
                    totalDx = 0f
                    totalDy = 0f
                    (0..3).forEach {
                        // Snapshot of the corners before the gesture starts.
                        startLatLngs[it] = zoneLatLngs[it]
                    }
                    toScreenPoints(zoneLatLngs, screenPoints)
                    val points = screenPoints
                    // A vertex hit takes priority; whole-zone dragging is tested only when no
                    // vertex is near.
                    touchedPointIndex = findTouchedPoint(points, x, y)
                    if (touchedPointIndex == null) {
                        dragWholeZone = isPointInside(points, x, y)
                    }

                    logPoints()
                    if (touchedPointIndex != null || dragWholeZone) {
                        onChangeStartListener?.invoke()
                        setMapMoving(false)
                    } else {
                        // A touch outside the zone turns on map mode and returns false so the map
                        // underneath can pan.
                        setMapMoving(true)
                        return@setOnTouchListener false
                    }
                    if (touchedPointIndex != null) {
                        // Only vertex drags report the touch; whole-zone drags do not.
                        onTouchingPointEvent?.invoke(event)
                    }
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (touchedPointIndex != null || dragWholeZone) {
                        moveDx = x - downX
                        moveDy = y - downY
                        // For a whole-zone drag, each starting corner is reprojected and shifted
                        // by the same offset, then converted back to lat/lng, so the shape moves
                        // rigidly.
                        if (dragWholeZone) {
                            toScreenPoints(startLatLngs, screenPoints)
                            (0..3).forEach { i ->
                                val point = screenPoints[i]
                                val newPoint = PointF(
                                    point.x + moveDx,
                                    point.y + moveDy
                                )
                                zoneLatLngs[i] = newPoint.toLatLng(map)
                            }
                        }
                        // With touchedPointIndex null during a whole-zone drag, this returns false
                        // and is a no-op.
                        val moved = moveTouchedPoint(
                            dx = moveDx + totalDx,
                            dy = moveDy + totalDy
                        )
                        if (moved) {
                            onTouchingPointEvent?.invoke(event)
                        }
                        // These are stored but not used to compute movement.
                        lastX = x
                        lastY = y
                        logPoints()
                        invalidate()
                        true
                    } else {
                        false
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    // The touch callback learns the gesture was cancelled; the finish listener is
                    // not called.
                    onTouchingPointEvent?.invoke(event)
                    false
                }

                MotionEvent.ACTION_UP -> {
                    onTouchingPointEvent?.invoke(event)
                    if (touchedPointIndex != null || dragWholeZone) {
                        // The finish listener gets the size warning, or null, for the edited zone.
                        onChangeFinishListener?.invoke(warning)
                        true
                    } else {
                        false
                    }
                }

                else -> false
            }
        }
    }

    fun setIconDrawable(drawable: Drawable) {
        // The circle background takes the outline colour as it is at call time, so color should be
        // set first.
        val shapeDrawable = getDrawable(R.drawable.bg_pet_header) as GradientDrawable
        shapeDrawable.setColor(paint.color)
        iconViewBinding.ivIcon.background = shapeDrawable
        iconViewBinding.ivIcon.setImageDrawable(drawable)
        // Renders the icon layout into the bitmap drawn at the centroid; the caller must redraw to
        // show it.
        createIconBitmap()
    }

    /**
     * 更新文字画笔的尺寸信息
     */
    fun setTextPaintSize(size: Int) {
        textPaint.textSize = size.spToPx().toFloat()
        textStokePaint.textSize = size.spToPx().toFloat()
    }

    fun setViewLatlngs(latLngs: Array<ILatLng>) {
        (0..3).forEach {
            // Reads exactly four entries from latLngs; extra entries are ignored.
            zoneLatLngs[it] = latLngs[it]
        }
        invalidate()
    }

    fun setViewPoints(points: Array<PointF>) {
        (0..3).forEach {
            // The caller's PointF objects are stored directly; without a map, toLatLngs returns
            // early and zoneLatLngs stays the same.
            screenPoints[it] = points[it]
        }
        toLatLngs(screenPoints, zoneLatLngs)
        invalidate()
    }

    /**
     * 查找被点击的顶点索引：先按顶点半径匹配，再按触摸半径匹配；未命中返回 null。
     */
    private fun findTouchedPoint(
        points: Array<PointF>,
        x: Float,
        y: Float
    ): Int? {
        // All-zero points mean the zone has not been projected yet, so nothing can be hit.
        if (points.all { isAtZero(it) }) return null
        for (i in 0 until 4) {
            val dx = (points[i].x - x).toDouble()
            val dy = (points[i].y - y).toDouble()
            // First pass: a touch within a dot's drawn radius selects it, so it wins over a
            // neighbour that is only in the wider reach.
            if (sqrt(dx * dx + dy * dy) <= pointRadius) return i
        }
        for (i in 0 until 4) {
            val dx = (points[i].x - x).toDouble()
            val dy = (points[i].y - y).toDouble()
            // Second pass uses the larger radius; in both passes the lowest index wins ties.
            if (sqrt(dx * dx + dy * dy) <= pointTouchRadius) return i
        }
        return null
    }

    /**
     * Takes the vertices in order 0-1-2-3 and computes, for each edge, which side the point lies
     * on.
     */
    private fun isPointInside(points: Array<PointF>, px: Float, py: Float): Boolean {
        val tl = points[0]
        val tv = points[1]
        val br = points[2]
        val bv = points[3]
        var crossProduct1 = (tv.x - tl.x) * (py - tl.y) - (tv.y - tl.y) * (px - tl.x)
        val crossProduct2 = (br.x - tv.x) * (py - tv.y) - (br.y - tv.y) * (px - tv.x)
        var crossProduct3 = (bv.x - br.x) * (py - br.y) - (bv.y - br.y) * (px - br.x)
        val crossProduct4 = (tl.x - bv.x) * (py - bv.y) - (tl.y - bv.y) * (px - bv.x)
        // The point is inside only if all four cross products have the same strict sign, which
        // works for either winding. A point exactly on an edge gives zero and counts as outside.
        if ((crossProduct1 > 0 && crossProduct2 > 0 && crossProduct3 > 0 && crossProduct4 > 0) ||
            (crossProduct1 < 0 && crossProduct2 < 0 && crossProduct3 < 0 && crossProduct4 < 0)
        ) {
            return true
        }
        return false
    }

    private fun isRadiusValid(
        points: Array<PointF>,
        newCircle: Array<PointF>
    ): Boolean {
        // Checks each edge from vertex i to vertex i-1, converted to metres.
        if (points.all { isAtZero(it) }) return false
        val imap = iMap ?: return false

        return (0..3)
            .all {
                val point1 = points[it]
                val point2 = points[(it + 3) % 4]
                val latLng21 =
                    imap.projection.fromScreenPoint(point1.toPoint())
                val latLng22 =
                    imap.projection.fromScreenPoint(point2.toPoint())
                val newPoint1 = newCircle[it].toLatLng(imap)
                val newPoint2 = newCircle[(it + 3) % 4].toLatLng(imap)
                val sideLength = latLng21.distance(latLng22) * 1000
                val newSideLength = newPoint1.distance(newPoint2)
                // Each side must be at least twice minRadius minus 2 m and at most twice maxRadius
                // plus 50 m; with a 50 m minRadius, a 97 m side fails.
                if (sideLength < minRadius * 2 - 2) return false
                if (sideLength > maxRadius * 2 + 50) return false
                true
            }
    }

    /**
     * Measures the corner angle at each vertex between its two neighbours; (it + 3) % 4 is the
     * previous vertex and (it + 5) % 4 is the next.
     */
    private fun isValidShape(points: Array<PointF>): Boolean {
        if (points.all { isAtZero(it) }) return false
        val sumAngle = (0..3)
            .sumOf {
                val v1 = points[it]
                val v2 = points[(it + 3) % 4]
                val v3 = points[(it + 5) % 4]
                val vector1 = PointF(v2.x - v1.x, v2.y - v1.y)
                val vector2 = PointF(v3.x - v1.x, v3.y - v1.y)
                val dotProduct =
                    (vector1.x * vector2.x + vector1.y * vector2.y) / (vectorLength(vector1) * vectorLength(vector2))
                val angleA = Math.toDegrees(acos(dotProduct).toDouble())
                AppLog.debugTagged(
                    TAG,
                    "angleA = $angleA, cosA = $dotProduct "
                )
                // Any corner at or below 10 degrees, or at or above 170 degrees, rejects the
                // shape, which blocks near-degenerate spikes and flattened corners.
                if (angleA <= 10 || angleA >= 170) return false
                return@sumOf angleA
            }
        AppLog.debugTagged(TAG, "sumAngle = $sumAngle ")
        // The corner angles of a simple quad add up to 360 degrees, as in a square with 4 × 90; a
        // crossed bow-tie does not, so any sum more than 5 degrees off is rejected.
        return !(Math.abs(360 - sumAngle) > 5)
    }

    private fun vectorLength(v: PointF) =
        Math.sqrt((v.x * v.x + v.y * v.y).toDouble()).toFloat()

    private fun getMinSideLength(points: Array<PointF>): Double? {
        if (points.all { isAtZero(it) }) return null
        val imap = iMap ?: return null
        // Starting the fold at maxRadius / 1000 km caps the result, so a zone whose sides are all
        // longer reports that cap instead.
        return (0..3).fold(maxRadius / 1000) { acc, i ->
            val point1 = points[i]
            val point2 = points[(i + 3) % 4]
            val latLng1 =
                imap.projection.fromScreenPoint(point1.toPoint())
            val latLng2 =
                imap.projection.fromScreenPoint(point2.toPoint())
            min(acc, latLng1.distance(latLng2))
        }
    }

    /**
     * 计算点多边形的中心,对于中心不在多边形内部的图形，不能用求各个顶点坐标的平均值的方法来获取中心点坐标
     */
    private fun getCentroid(points: Array<PointF>): PointF {
        // Polygon centroid using the signed shoelace area. Each edge adds half the cross product
        // of its vertices to the area and a weighted share to x and y.
        var area = 0.0
        var x = 0.0
        var y = 0.0
        val n = points.size
        for (i in 0 until n) {
            val current = points[i]
            val previous = points[(n + i - 1) % n]
            val factor = (current.x * previous.y - current.y * previous.x) / 2.0

            area += factor
            x += (current.x + previous.x) * factor / 3.0
            y += factor * (current.y + previous.y) / 3.0
        }
        // For a square (0,0),(2,0),(2,2),(0,2), the area sums to -4 and x and y to -4, giving
        // (1,1). Collinear vertices give zero area and a NaN or infinite result.
        return PointF((x / area).toFloat(), (y / area).toFloat())
    }

    private fun createIconBitmap() {
        // Draws the already inflated binding root into a bitmap.
        icon = iconViewBinding.root.drawMeasuredViewToBitmap()
    }

    fun isWithinZone(latLngs: List<ILatLng>): Boolean {
        return when {
            // An empty list counts as inside.
            latLngs.isNullOrEmpty() -> true

            // A list is outside if any one of its points lies outside the current zone polygon.
            latLngs.any { !SafetyZoneWifiOutsizeChecker.isWithinPolygon(it, zoneLatLngs) } -> false
            else -> true
        }
    }

    fun toScreenPoints(latLngs: Array<ILatLng>, points: Array<PointF>) {
        // Without a map, points is left as it was.
        val imap = iMap ?: return
        (0..3).forEach {
            // Each vertex gets a new PointF, so earlier references held by callers are not
            // mutated.
            points[it] = imap.projection.toScreenPoint(latLngs[it]).toPointF()
        }
    }

    fun toLatLngs(points: Array<PointF>, latLngs: Array<ILatLng>) {
        val imap = iMap ?: return
        (0..3).forEach {
            // Screen positions are turned into integer Points before conversion, so each vertex is
            // snapped to whole pixels.
            latLngs[it] = imap.projection.fromScreenPoint(points[it].toPoint())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws nothing without a live map or before the zone has been projected away from the
        // origin.
        iMap ?: return
        if (iMap!!.isDestroyed) return

        toScreenPoints(zoneLatLngs, screenPoints)
        val points = screenPoints
        if (points.all { isAtZero(it) }) return
        // Builds a closed outline 0-1-2-3-0 from the freshly projected vertices.
        path.reset()
        screenPoints.forEachIndexed { index, point ->
            if (index == 0) {
                path.moveTo(point.x, point.y)
            } else {
                path.lineTo(point.x, point.y)
            }
        }
        path.close()

        // The fill is always drawn; the outline is drawn only when not in map mode, so the border
        // hides while the map is being dragged.
        canvas.drawPath(path, cPaint)
        if (!mapMode) {
            canvas.drawPath(path, paint)
        }

        // Show mode hides the vertex handles.
        if (!showMode) {
            points.indices.forEach {
                canvas.drawCircle(points[it].x, points[it].y, pointRadius, dotPaint)
            }
        }

        icon?.let {
            // Centres the icon bitmap on the area centroid rather than the vertex average.
            val centerPoint = getCentroid(points)
            val imgX = centerPoint.x - it.width / 2f
            val imgY = centerPoint.y - it.height / 2f
            canvas.drawBitmap(it, imgX, imgY, paint)
        }

        points.indices.forEach { i ->
            val startPoint = points[i]
            // Labels the edge from vertex i to vertex i-1 with its ground length formatted to one
            // decimal in the user's unit.
            val endPoint = points[(i + 3) % 4]
            val startLatLng = zoneLatLngs[i]
            val endLatLng = zoneLatLngs[(i + 3) % 4]
            tempPoint.set(
                endPoint.x - startPoint.x,
                endPoint.y - startPoint.y,
            )
            // Not used afterwards.
            val angle =
                Math.toDegrees(atan((tempPoint.y / tempPoint.x).toDouble()).toFloat().toDouble())
            // From here on, tempPoint holds the edge midpoint, the anchor for the label.
            tempPoint.set((startPoint.x + endPoint.x) / 2, (startPoint.y + endPoint.y) / 2)
            val text = "${UnitHolder.unit.formatLength(
                Length(startLatLng.distance(endLatLng), LengthUnit.KM), 1, true
            )}"
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // Not used afterwards.
            val textLength = tempPoint.x + textBounds.width() / 2
            val centerOffset = tempPoint.x + textBounds.width() / 2
            val textHeight = tempPoint.y + textBounds.height() / 2

            // The label box is the text size plus textBgPadding on each side, centred on the
            // midpoint.
            textBgRect.set(
                tempPoint.x - textBounds.width() / 2 - textBgPadding,
                tempPoint.y - textBgPadding - textBounds.height() / 2,
                tempPoint.x + textBounds.width() / 2 + textBgPadding,
                tempPoint.y + textBgPadding + textBounds.height() / 2,
            )
            canvas.drawRoundRect(textBgRect, bgRound.toFloat(), bgRound.toFloat(), textBgPaint)
            // Stroke text first, then fill text over it, gives white text with a dark outline.
            canvas.drawTextCentered(
                text,
                textBgRect,
                textStokePaint
            )
            canvas.drawTextCentered(
                text,
                textBgRect,
                textPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Stores the new size in the public w and h properties.
        this.w = w
        this.h = h
    }

    fun moveTouchedPoint(dx: Float, dy: Float): Boolean {
        // Returns false without a map or a touched vertex.
        val imap = iMap ?: return false
        val index = touchedPointIndex ?: return false

        // Rebuilds the candidate from the gesture-start corners, so dx and dy are total offsets;
        // for a start at (100,100) with dx 30 and dy -10, the candidate is (130,90).
        toScreenPoints(startLatLngs, screenPoints)
        val startPoint = screenPoints[index]
        // The copy lets only the candidate slot change, while screenPoints keeps the unchanged
        // starting shape for isRadiusValid.
        val newPoints = Array(4) { screenPoints[it] }
        val newItemPoint = PointF(startPoint.x + dx, startPoint.y + dy)
        newPoints[index] = newItemPoint

        // A rejected move leaves the vertex at its last accepted position and returns false, so
        // the caller skips the touch callback.
        if (isValidShape(newPoints) && isRadiusValid(newPoints, screenPoints)) {
            val newLatLng = newItemPoint.toLatLng(imap)
            zoneLatLngs[index] = newLatLng
            return true
        }
        return false
    }

    fun logPoints() {
        AppLog.debugTagged(TAG, "${screenPoints.joinToString()}")
    }

    fun setMapMoving(mapMove: Boolean) {
        iMap ?: return
        AppLog.debugTagged(TAG, "mapMove = $mapMove")
        // Ignored without a map or if unchanged; otherwise redraws to show or hide the outline.
        if (mapMode == mapMove) return
        mapMode = mapMove
        invalidate()
    }

    fun dragBy(dx: Float, dy: Float): Boolean {
        // Adds an external offset on top of the pointer offset and moves the touched vertex again;
        // with no touched vertex it returns false.
        totalDx += dx
        totalDy += dy
        return moveTouchedPoint(
            dx = moveDx + totalDx,
            dy = moveDy + totalDy
        )
    }

    companion object {
        const val TAG = "SafetyZoneTouchView"

        @JvmStatic
        val ZERO_POINT = PointF(0f, 0f)

        @JvmStatic
        fun isAtZero(p: PointF): Boolean {
            // Uses an approximate float comparison, so points very near the origin also count as
            // unprojected.
            return approximatelyEqualFloat(p.x, ZERO_POINT.x) && approximatelyEqualFloat(
                p.y,
                ZERO_POINT.y
            )
        }
    }

    /** Whether a screen point lies inside the quad as it is drawn now. */
    fun hitTest(x: Float, y: Float): Boolean = isPointInside(screenPoints, x, y)
}
