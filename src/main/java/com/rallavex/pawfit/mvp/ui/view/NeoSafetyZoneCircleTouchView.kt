/*
 * Draws a draggable circular safety zone over a map and turns touch drags into a new centre and
 * radius. The zone is stored in geographic form (centre plus radius in km) in `zone`. Each draw
 * and each touch-down projects it through `iMap` into a pixel circle in `screenCircle`, so the
 * circle follows camera moves without outside calls. Dragging the edge cursor changes only the
 * radius and dragging inside the circle changes only the centre. Both drags write back to `zone`,
 * and on release `onChangeFinishListener` receives a size warning, or null when the zone is big
 * enough.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.core.graphics.ColorUtils

import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.ISphericalUtil
import com.rallavex.imap.distance
import com.rallavex.imap.toScreenPoint
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.SafetyZoneWifiOutsizeChecker
import com.rallavex.pawfit.databinding.ViewSafeZoneIconBinding
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.drawTextCentered
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.spToPx
import com.rallavex.pawfit.ext.toBitmap
import com.rallavex.pawfit.ext.toLatLng
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import com.rallavex.pawfit.value.ConstValue
import com.orhanobut.logger.Logger

import java.util.Objects

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class NeoSafetyZoneCircleTouchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ISafetyZoneTouchView {

    companion object {

        const val TAG = "NeoSafetyZoneCircleTouchView"

        /**
         * Starting centre of `screenCircle` until the first projection replaces it.
         */
        val ZERO_POINT = PointF(0f, 0f)

    }


    /**
     * Sets the outline and line colour, and gives the fill the same colour at alpha 51 of 255.
     */
    var color: Int = 0
        set(value) {
            field = value
            paint.color = value
            circlePaint.color = ColorUtils.setAlphaComponent(value, 51)
        }

    /**
     * At most one drag flag is set per gesture, chosen on ACTION_DOWN and both cleared on
     * ACTION_UP or ACTION_CANCEL.
     */
    private var draggingCenter = false
    private var draggingRadius = false

    var w: Int = 0
        private set
    var h: Int = 0
        private set
    /**
     * Setting a map redraws at once; with no map, touch is not captured and nothing is drawn.
     */
    var iMap: IMap? = null
        set(value) {
            field = value
            invalidate()
        }
    /**
     * When true, the resize cursor is not drawn.
     */
    var showMode = false
    /**
     * True while the user is handling the map rather than the circle; in this mode the stroked
     * outline is hidden and only the fill is drawn.
     */
    var mapMode: Boolean = false
    /**
     * Pixel radius captured on ACTION_DOWN; radius drags add the finger offset to it, so offsets
     * never add up across move events.
     */
    private var startRadius: Float = 0f

    //圆心经纬度及半径（km）
    private var zone: ILatLngWithDistance =
        ILatLngWithDistance(latLng = ILatLng.origin, 0.0)

    //圆心及半径在屏幕上的像素表示
    private var screenCircle: PointWithRadius = PointWithRadius(ZERO_POINT, 0f)

    private val bgRound by lazy { dpToPxInView(4f) }

    //布局直接绘制转图
    private val iconViewBinding: ViewSafeZoneIconBinding by lazy {
        ViewSafeZoneIconBinding.inflate(LayoutInflater.from(context), null, false)
    }

    private val textBgRect = RectF()

    private val textMarginLine by lazy { dpToPxInView(4f) }// 4dp
    private val textBgPadding by lazy { dpToPxInView(3f) }
    /**
     * The range pair is read as (min, max) in metres, since both bounds are divided by 1000 before
     * they are compared with `distanceKm`.
     */
    private val maxRadius: Double
        get() = safetyZoneRange.second
    private val minRadius: Double
        get() = safetyZoneRange.first

    private val cursorWidth by lazy { dpToPxInView(42f) }
    private val cursorHeight by lazy { dpToPxInView(17f) }

    private val textBounds = Rect()

    //当前光标图标的位置
    private val cursorRect = RectF()

    /**
     * Null when the drawable is missing; the cursor is then not drawn, and touches on it still hit
     * `cursorRect`.
     */
    private val cursorBitmap by lazy {
        getDrawable(R.drawable.ic_home_cursor)?.let {
            it.toBitmap(cursorWidth, cursorHeight)
        }
    }

    /**
     * Read again on every draw, so the label tracks the radius while dragging; one decimal, in the
     * user's chosen length unit.
     */
    private val distanceStringFormat
        get() = let {
            val distance3 = zone.distanceKm
            UnitHolder.unit.formatLength(Length(distance3, LengthUnit.KM), 1, true)
        }


    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = dpToPxInView(1f).toFloat()
        }
    }

    private val textBgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.parseColor("#30000000")
        }
    }

    //距离中心点
    private val dottedPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = dpToPxInView(1f).toFloat()
            style = Paint.Style.STROKE
            color = Color.WHITE
            // 设置虚线的效果
            pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f) // 第一个值为实线长度，第二个值为间隙长度
        }
    }

    private val circlePaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val cursorPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    private val textPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = (spToPx(14)).toFloat()
        }
    }

    /**
     * Drawn under `textPaint` with the same text, giving the label a dark outline.
     */
    private val textStokePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = dpToPxInView(1.2f).toFloat()
            color = getColorInView(R.color.colorTextPrimaryBlack)
            textSize = (spToPx(14)).toFloat()
        }
    }

    var safetyZoneRange: Pair<Double, Double> = ConstValue.safetyZoneRange

    /**
     * Finger position on ACTION_DOWN, used with `startCenter` as the origin for drag offsets.
     */
    private val touchDownPoint = PointF(0f, 0f)
    private val startCenter = PointF()

    var onChangeStartListener: (() -> Unit)? = null

    /**
     * Receives the value of `warning` when a drag ends.
     */
    var onChangeFinishListener: ((warning: String?) -> Unit)? = null

    var onMultiTouchListener: ((MotionEvent) -> Unit)? = null

    /**
     * Projects the zone again before returning, so the value matches the current camera and not
     * the last draw.
     */
    val centerPoint: PointF
        get() = let { syncRadiusFromDistance(zone, screenCircle);screenCircle.center }

    val centerRadius: Float
        get() = let { syncRadiusFromDistance(zone, screenCircle);screenCircle.radius }

    /**
     * Radius in metres.
     */
    val realDistanceByM
        get() = zone.distanceKm * 1000

    val realLatlng: ILatLng
        get() = zone.latLng

    val realRadius
        get() = zone.distanceKm

    var icon: Bitmap? = null
        private set(value) {
            field = value
        }


    /**
     * Touches go through `onTouch` via a listener, not through `onTouchEvent`.
     */
    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        this.setOnTouchListener { v, event ->
            onTouch(v, event)
        }

    }

    /**
     * Returns true only for events this view handles; a false ACTION_DOWN makes Android stop
     * sending the rest of that gesture here, so the map below gets it.
     */
    private fun onTouch(v: View?, event: MotionEvent?): Boolean {

        // Multi-pointer events are consumed here before any other check, and they never start or
        // change a drag.
        if (event != null && event.pointerCount > 1) {
            //多指指令
            return true
        }
        val map = iMap ?: return false
        if (visibility != VISIBLE) {//若view不可见不提供触摸事件的捕获
            return false
        }
        if (map.isDestroyed) {
            return false
        }


        // The earlier checks return when `event` is null, so the `!!` is reached only with an
        // event.
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                //当前绘制好的
                syncRadiusFromDistance(zone, screenCircle)

                // Snapshot the freshly projected circle; every move is measured from this state,
                // not from the last move.
                startCenter.set(screenCircle.center.x, screenCircle.center.y)
                startRadius = screenCircle.radius
                //优先判断是否被拖动了光标
                if (cursorRect.contains(event.x, event.y)) {
                    // The cursor test comes before the circle test because half of the cursor lies
                    // inside the circle. Without this order a touch on it would move the centre.
                    onChangeStartListener?.invoke()
                    updateMapMode(false)
                    touchDownPoint.x = event.x
                    touchDownPoint.y = event.y
                    draggingRadius = true
                    return true
                }
                //判断是否在圆范围内
                if (containsPoint(screenCircle, event.x, event.y)) {
                    onChangeStartListener?.invoke()
                    updateMapMode(false)
                    touchDownPoint.x = event.x
                    touchDownPoint.y = event.y
                    draggingCenter = true
                    return true
                }

                // A touch outside both cursor and circle switches to map mode and is not claimed.
                updateMapMode(true)
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                // Only the horizontal finger offset counts, since the cursor sits on the
                // horizontal radius; dragging left shrinks the circle.
                if (draggingRadius) {
                    val lastCenter = startCenter
                    val lastRadius = startRadius
                    val newRadius = event.x - touchDownPoint.x
                    //实时把当前屏幕米量化 并限制最小最大值
                    val lastPixelOm = kmPerPixel(lastCenter, lastRadius)
                    // Clamp in pixels. For example, a 200 px start, a +50 px drag and 2 m/px with
                    // a 100–1000 m range give bounds 50 and 500 px, so 250 px is kept.
                    val nextPixelRadius =
                        max(
                            (lastRadius + newRadius),
                            (minRadius / lastPixelOm).toFloat()
                        ).let {
                            min(it, (maxRadius / lastPixelOm).toFloat())
                        }
                    //最新的距离
                    val latestDistance = distanceFromCenter(lastCenter, nextPixelRadius)
                    val currentD by lazy { distanceFromCenter(lastCenter, lastRadius) * 1000 }
                    // Clamp again in metres and store in km, so the stored radius stays in range
                    // even when the pixel-to-metre rate is not linear.
                    zone.distanceKm = min(max(minRadius, latestDistance * 1000), maxRadius) / 1000
                    invalidate()
                    return true
                } else if (draggingCenter) {
                    // The centre moves by the finger offset from the down point, and the km radius
                    // stays the same.
                    screenCircle.center.x = startCenter.x + (event.x - touchDownPoint.x)
                    screenCircle.center.y = startCenter.y + (event.y - touchDownPoint.y)
                    // Only the geographic centre is saved; `onDraw` projects the circle again from
                    // it.
                    zone.latLng = screenCircle.center.toLatLng(map)
                    invalidate()
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Listeners fire only when a drag was active, so map gestures report no change.
                if (draggingCenter || draggingRadius) {
                    draggingCenter = false
                    draggingRadius = false
                    onChangeFinishListener?.invoke(warning)
                    return true
                } else {
                    return false
                }
            }
        }

        return false
    }

    /**
     * Replaces centre and km radius from outside, with no range clamping, unlike
     * `setCenterAndRadius`.
     */
    fun setLatLngWithRadius(latLng: ILatLng, radius: Double) {//监听来自外界的改变，主要是地图的变化，移动地图等等
        zone.update(latLng, radius)
        this.invalidate()
    }

    /**
     * Draw order is dashed radius line, centre icon, translucent fill, outline, cursor and then
     * distance label.
     */
    override fun onDraw(canvas: Canvas) {
        val map = iMap ?: return
        if (map.isDestroyed) {
            return
        }
        //将 zone 变化的经纬度半径换成笛卡尔坐标系数据
        syncRadiusFromDistance(zone, screenCircle)

        val pointF = screenCircle.center
        val radius = screenCircle.radius
        val centerX = pointF.x
        val centerY = pointF.y


        //draw 画线
        canvas.drawLine(centerX, centerY, centerX + radius, centerY, dottedPaint)
        //draw 圆心上图片
        icon?.let {
            // The icon is centred using half its width on both axes.
            val halfWidth = it.width / 2
            paint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawBitmap(
                it, centerX - halfWidth, centerY - halfWidth, cursorPaint
            )
        }

        // The fill is drawn in every mode, and the outline only outside map mode.
        canvas.drawCircle(centerX, centerY, radius, circlePaint)
        if (!mapMode) {
            paint.style = Paint.Style.STROKE
            canvas.drawCircle(centerX, centerY, radius, paint)
        }

        //draw mark 光标
        if (!showMode) {
            //主要是计算光标的显示范围
            cursorRect.set(
                centerX + radius - cursorWidth / 2,
                centerY - cursorHeight / 2,
                centerX + radius + cursorWidth / 2,
                centerY + cursorHeight / 2
            )
            // `cursorRect` is set only while drawing, so touch hit tests use the cursor position
            // from the last draw.
            cursorBitmap?.let { bitmap ->
                canvas.drawBitmap(
                    bitmap, cursorRect.left, cursorRect.top, cursorPaint
                )
                Logger.d("cursor_width = ${cursorRect.width()}, cursor_height = ${cursorRect.height()}")
            }
        }
        //draw text 界面显示时会重绘，这个值需要实时获取
        val messageWithUnit = distanceStringFormat
        //文字宽高
        textPaint.getTextBounds(messageWithUnit, 0, messageWithUnit.length, textBounds)
        // The label box is centred on the middle of the radius line and sits `textMarginLine`
        // above it, with `textBgPadding` on each side.
        textBgRect.apply {
            left = centerX + (radius / 2) - textBounds.width() / 2 - textBgPadding
            top = centerY - textMarginLine - textBgPadding * 2 - textBounds.height()
            right = centerX + (radius / 2) + textBounds.width() / 2 + textBgPadding
            bottom = centerY - textMarginLine
        }
        canvas.drawRoundRect(textBgRect, bgRound.toFloat(), bgRound.toFloat(), textBgPaint)
        // Outline text first, then white text on top.
        canvas.drawTextCentered(messageWithUnit, textBgRect, textStokePaint)
        canvas.drawTextCentered(messageWithUnit, textBgRect, textPaint)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.w = w
        this.h = h
    }

    //仅在地图存在且模式变化时更新并重绘
    fun updateMapMode(mapMode: Boolean) {
        // Redraws only when the mode really changes and a map exists.
        if (iMap != null && this.mapMode != mapMode) {
            this.mapMode = mapMode
            invalidate()
        }
    }

    fun setTextPaintSize(textSizeSp: Int) {
        textPaint.textSize = (spToPx(textSizeSp)).toFloat()
        textStokePaint.textSize = (spToPx(textSizeSp)).toFloat()
    }

    /**
     * Rounds the radius in metres by adding 0.5 and compares it with `ConstValue.maxZoomKm`. Below
     * that value it returns a localized message naming it as a metre length; otherwise it returns
     * null.
     */
    val warning: String?
        get() = (realDistanceByM + 0.5).let {
            var warning: String? = null
            if (it < ConstValue.maxZoomKm) {
                warning = String.format(
                    getString2(R.string.warning_zone_size), UnitHolder.unit.formatLength(
                        Length(
                            ConstValue.maxZoomKm, LengthUnit.M
                        ), 0, true
                    )
                )
            }
            warning
        }


    //更新定义 占位 icon bitmap
    fun setIconDrawable(drawable: Drawable) {
        // Fills the icon background with the current `paint.color`, so `color` has to be set
        // before this call for the icon to match.
        val backgroundShape = getDrawable(R.drawable.bg_pet_header) as GradientDrawable
        backgroundShape.setColor(paint.color)
        iconViewBinding.ivIcon.background = backgroundShape
        iconViewBinding.ivIcon.setImageDrawable(drawable)
        updateIcon()
    }

    /**
     * Renders the inflated layout into a bitmap once; `onDraw` only blits the stored bitmap.
     */
    private fun updateIcon() {
        val drawMeasuredViewToBitmap = iconViewBinding.run {
            root.drawMeasuredViewToBitmap()
        }
        icon = drawMeasuredViewToBitmap
    }

    /**
     * Geographic form of the zone, with the radius in km. It is mutated in place by drags and
     * setters.
     */
    data class ILatLngWithDistance(var latLng: ILatLng, var distanceKm: Double) {

        //传递 km
        fun update(latLng: ILatLng, distance: Double) {
            this.latLng = latLng
            this.distanceKm = distance

        }
    }


    /**
     * Pixel form of the zone. `update` stores the given PointF itself, not a copy.
     */
    data class PointWithRadius(var center: PointF, var radius: Float) {

        fun update(center: PointF, radius: Float) {
            this.center = center
            this.radius = radius
        }
    }

    /**
     * Hit test by Euclidean distance, counting the edge as inside. A radius of about zero never
     * matches, so a collapsed circle cannot start a centre drag.
     */
    private fun containsPoint(radius: PointWithRadius, x: Float, y: Float): Boolean {
        val (c, r) = radius
        val dx = (x - c.x).toDouble()
        val dy = (y - c.y).toDouble()

        // 误差修正：避免 radius 几乎为 0
        if (r.absoluteValue <= 1e-6) return false

        return sqrt(dx * dx + dy * dy) <= r
    }


    /**
     * Geo-to-screen step: offsets the centre by the radius in metres and projects both points. The
     * pixel radius is their x difference.
     */
    private fun syncRadiusFromDistance(
        distance: ILatLngWithDistance, radius: PointWithRadius
    ) {
        iMap?.let {
            val (latLng, range) = distance
            // The heading is camera bearing plus 90°, so on a rotated map the edge point lands to
            // the screen right of the centre, where the line and cursor are drawn.
            val moved = ISphericalUtil.offset(
                latLng,
                range * 1000,
                it.cameraPosition.bearing + 90.0
            ) // 北偏移 90度~东
            val centerPoint = latLng.toScreenPoint(it)
            val edgePoint = moved.toScreenPoint(it)
            val radiusValue = edgePoint.x - centerPoint.x
            radius.update(centerPoint, radiusValue)
        }
    }

    /**
     * Screen-to-geo step: converts the pixel circle to a centre and km radius, then clamps it. For
     * example, a range of 100–5000 m turns a computed 6 km into 5 km.
     */
    fun setCenterAndRadius(point: PointF, radius: Float) {
        screenCircle.update(point, radius)
        syncDistanceFromRadius(screenCircle, zone)
        zone.distanceKm = min(zone.distanceKm, maxRadius / 1000)
        zone.distanceKm = max(zone.distanceKm, minRadius / 1000)
        invalidate()
    }

    private fun syncDistanceFromRadius(
        radius: PointWithRadius, distance: ILatLngWithDistance
    ) {
        iMap?.let { map ->
            val (screenPoint, radiusValuePixel) = radius
            distance.update(
                screenPoint.toLatLng(map),
                distanceFromCenter(screenPoint, radiusValuePixel)
            )
        }
    }


    /**
     * Ground distance from `center` to the point `addRadius` pixels to its right; returns 0.0 with
     * no map. Callers treat the result as km.
     */
    fun distanceFromCenter(center: PointF, addRadius: Float): Double {
        return iMap?.let { map ->
            val edgePoint = PointF(center.x + addRadius, center.y)
            center.toLatLng(map).distance(edgePoint.toLatLng(map))
        } ?: 0.0
    }

    fun distanceKmOf(points: PointWithRadius): Double {
        return distanceFromCenter(points.center, points.radius)
    }

    /**
     * Difference between radii 1000 px apart, measured at the current radius. With km distances
     * this equals metres per pixel, which matches the metre range it divides.
     */
    private fun kmPerPixel(startCenter: PointF, startRadius: Float): Double {
        val kmPerPixel = abs(
            distanceFromCenter(
                startCenter, startRadius + 1000
            ) - distanceFromCenter(
                startCenter, startRadius
            )
        )
        return kmPerPixel
    }

    /**
     * True for an empty list; otherwise every point must lie within the zone's centre and km
     * radius.
     */
    fun allInZone(latLngs: List<ILatLng>): Boolean {
        if (Objects.nonNull(latLngs) && latLngs.isEmpty()) {
            return true
        }
        return latLngs.all {
            SafetyZoneWifiOutsizeChecker.isWithinRadius(
                it, realLatlng, realRadius
            )
        }
    }

}
