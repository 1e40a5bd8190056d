/*
 * Draws an editable circular safety zone over a map: dragging inside the circle moves it, and
 * dragging the handle on its right edge resizes it. In screen mode, touch changes the pixel center
 * and radius directly. In map mode, a geographic center and a radius in meters are stored, and
 * onDraw projects them back through iMap every frame so the circle follows panning and zooming. A
 * touch outside the circle and handle switches to map mode and is not consumed, so the map
 * underneath gets the gesture.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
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
import com.rallavex.base.ext.toPoint
import com.rallavex.base.ext.toPointF
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.ISphericalUtil
import com.rallavex.imap.distance
import com.rallavex.imap.toScreenPoint
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewSafeZoneIconBinding
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.spToPx
import com.rallavex.pawfit.ext.toBitmap
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import com.rallavex.pawfit.value.ConstValue
import com.orhanobut.logger.Logger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class SafetyZoneCircleTouchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int  = 0
) : View(context, attrs, defStyleAttr), ISafetyZoneTouchView{
    /**
     * Invoked on ACTION_UP after a move or resize, with the warning text or null.
     */
    var onChangeFinishListener : ((conflictWarning : String?) -> Unit)? = null
    /**
     * Invoked on ACTION_DOWN when a drag on the handle or inside the circle begins.
     */
    var onChangeStartListener : (() -> Unit)? = null

    /**
     * Geographic center captured when map mode turns on; onDraw projects it back to pixels on each
     * frame in map mode.
     */
    var centerLatLng: ILatLng? = null
    /**
     * Radius in view pixels. While ignore is set, assigning it does not invalidate, which lets
     * onDraw update it without scheduling another frame.
     */
    var radius = 0F
        set(value) {
            field = value
            if (!ignore) {
                invalidate()
            }
        }
    /**
     * Radius in meters, captured on entering map mode and used by onDraw to rebuild the pixel
     * radius.
     */
    var distance = 0.0
    var ignore = false
    /**
     * The border uses the color unchanged, while the fill gets alpha 51 (0.2 × 255).
     */
    var color :Int = 0
        set(value) {
            field = value
            paint.color = value
            circlePaint.color = ColorUtils.setAlphaComponent(value,0.2.times(255).toInt())
        }
    var iMap :IMap? = null
        set(value) {
            field = value
            invalidate()
        }

    var showMode = false

    var mapMode = false
        set(value) {
            // Only a real change acts. Turning map mode on freezes the current pixel center and
            // radius into coordinates and meters. computeDistanceMeters results are treated as
            // kilometres throughout the view, hence the × 1000.
            val ex = field
            field = value
            if (ex != field) {

                if (field) {
                    centerLatLng = iMap?.projection?.fromScreenPoint(center.toPoint())
                    distance = computeDistanceMeters().times(1000)
                }
                invalidate()
            }

        }
    /**
     * Pair of (minimum, maximum) zone sizes in meters, enforced while resizing.
     */
    var safetyZoneRange = ConstValue.safetyZoneRange

    private fun getMaxRadius(): Double {
        return safetyZoneRange.second
    }

    private fun getMinRadius(): Double {
        return safetyZoneRange.first
    }


    /**
     * Pixel center: reset to the view middle on size change, moved by dragging, and overwritten
     * from centerLatLng in map mode.
     */
    val center = PointF(0F, 0F)
    private val lastTouch = PointF(0F, 0F)
    private var movingCenter = false
    private var resizingRadius = false
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Hit area of the resize handle, set only in onDraw, so touch tests use the position from the
     * last drawn frame.
     */
    private val cursorRect = RectF()
    private val cursorBitmap by lazy {
        getDrawable(R.drawable.ic_home_cursor)?.toBitmap(cursorWidth, cursorHeight)
    }
    private val iconViewBinding by lazy {
        ViewSafeZoneIconBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Bitmap rendered from the icon layout by setIconDrawable; onDraw draws it at the center when
     * non-null.
     */
    var icon : Bitmap? = null
        private set


    private val cursorWidth  by lazy{ dpToPxInView(42F)}

    private val cursorHeight by lazy { dpToPxInView(17F) }

    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dpToPxInView(1F).toFloat()
    } }

    private val dottedPaint by lazy  {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = dpToPxInView(1F).toFloat()
            style = Paint.Style.STROKE
            color = Color.WHITE
            pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        }
    }
    private val circlePaint by lazy {  Paint(Paint.ANTI_ALIAS_FLAG)}
    private val cursorPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val textPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = spToPx(14).toFloat()
    } }
    /**
     * Text is drawn with this paint first, filled and stroked in a dark color, so the white text
     * on top gets an outline.
     */
    private val textBgPaint  by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = dpToPxInView(1.2f).toFloat()
        color = getColorInView(R.color.colorTextPrimaryBlack)
        textSize = dpToPxInView(14F).toFloat()
    } }
    private val textBounds = Rect()

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setOnTouchListener { _, event ->
            if (visibility != View.VISIBLE) return@setOnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The handle is tested before the circle interior, so where the handle
                    // overlaps the circle a touch resizes rather than moves.
                    if (cursorRect.contains(event.x, event.y)) {
                        onChangeStartListener?.invoke()
                        mapMode = false
                        lastTouch.x = event.x
                        lastTouch.y = event.y
                        resizingRadius = true
                        true
                    } else if (isTouchingCenter(event.x, event.y)) {
                        onChangeStartListener?.invoke()
                        mapMode = false
                        lastTouch.x = event.x
                        lastTouch.y = event.y
                        movingCenter = true
                        true
                    } else {
                        // Returning false leaves the gesture to views underneath, while map mode
                        // keeps the zone pinned to coordinates as the map moves.
                        mapMode = true
                        false
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (resizingRadius) {
                        val dx = event.x - lastTouch.x
                        val meterOfPx = metersPerPixel()
                        // Only horizontal movement resizes, because the handle sits on the
                        // circle's right edge.
                        var newRadius = radius + dx
                        // Pixel limits come from the meter range, e.g. a 500 m maximum at 2 m per
                        // pixel allows at most 250 px.
                        val maxRadius = (getMaxRadius().div(meterOfPx)).toFloat()
                        val minRadius = (getMinRadius().div(metersPerPixel())).toFloat()
                        newRadius = min(max(newRadius, minRadius),maxRadius)
                        val newDis = computeDistanceMeters(newRadius).times(1000)
                        val currentDis by lazy { computeDistanceMeters().times(1000) }


                        // A step is accepted when the new size lies within the range. If the
                        // current size is already outside it, a step is also accepted when it
                        // moves back toward the range. So a zone of 30 m with a 50 m minimum may
                        // still grow to 40 m.
                        if ((newDis <= getMaxRadius() && getMinRadius() <= newDis)
                            ||
                            (currentDis < getMinRadius() && newDis > currentDis)
                            ||
                            (currentDis > getMaxRadius() && newDis < currentDis)){
                            radius = newRadius
                            invalidate()
                        }


                        // lastTouch advances even when a step is rejected, so the rejected
                        // movement is dropped rather than accumulated.
                        lastTouch.x = event.x
                        lastTouch.y = event.y
                        true
                    } else if (movingCenter) {
                        center.x += event.x - lastTouch.x
                        center.y += event.y - lastTouch.y
                        lastTouch.x = event.x
                        lastTouch.y = event.y
                        invalidate()
                        true
                    } else {
                        false
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (movingCenter || resizingRadius) {
                        movingCenter = false
                        resizingRadius = false
                        onChangeFinishListener?.invoke(warning)
                        true
                    } else {
                        false
                    }
                }

                else -> {
                    false
                }
            }
        }


    }


    /**
     * True anywhere inside the circle, not only near its center; a zero radius always gives false.
     */
    private fun isTouchingCenter(x: Float, y: Float): Boolean {
        val distance = sqrt(
            (x - center.x).toDouble().pow(2.0) + (y - center.y).toDouble().pow(2.0)
        )
        return abs(radius) > 1e-6 && distance <= radius
    }

    /**
     * Measures the span of 1000 extra pixels past the radius. Because that span is in kilometres,
     * kilometres per 1000 px equals meters per pixel numerically: 0.5 km over 1000 px gives 0.5 m
     * per px.
     */
    private fun metersPerPixel(): Double {
        // 通过经纬度距离计算 meters per pixel
        val km1 = computeDistanceMeters(radius + 1000)
        val km2 = computeDistanceMeters(radius)
        val diff = km1 - km2
        return abs(diff)
    }


    private fun updateIconView(){
        iconViewBinding.root.apply {
            icon = drawMeasuredViewToBitmap()
        }
    }

    /**
     * Radius label in the user's length unit with two decimals; map mode converts its stored
     * meters back to kilometres.
     */
    private val distanceStringFormat :String get(){
        val distanceKm =  if (mapMode){
            distance.div(1000)
        }else{
            computeDistanceMeters()
        }
        return UnitHolder.unit.formatLength(Length(distanceKm, LengthUnit.KM),2,true)
    }


    /**
     * Zone radius in meters, from the stored value in map mode or measured from the pixel radius
     * otherwise.
     */
    val realDistanceByM : Double get() = if (mapMode) {
        distance
    } else {
        computeDistanceMeters().times(1000)
    }




    /**
     * Map mode prefers the stored coordinate and falls back to projecting the pixel center.
     */
    val realLatlng : ILatLng? get() = if (mapMode) {
        centerLatLng ?: iMap?.projection?.fromScreenPoint(center.toPoint())
    } else {
        iMap?.projection?.fromScreenPoint(center.toPoint())
    }

    /**
     * Returns a warning message when the zone is smaller than the allowed size, otherwise null.
     */
    val warning : String? get() {
        // The extra 0.5 m absorbs rounding, e.g. 99.6 m against a threshold of 100 becomes 100.1
        // and gives no warning; the threshold is formatted as meters.
        val dis = realDistanceByM + 0.5
        val defWarningDis = ConstValue.maxZoomKm

        return if (dis < defWarningDis) {
           String.format(
                getString2(R.string.warning_zone_size),
               UnitHolder.unit.formatLength(Length(defWarningDis, LengthUnit.M),0,true)
           )

        } else
            null


    }


    /**
     * Projects the center and a point dis pixels (or radius, when dis is null) to its right on the
     * same row into coordinates, and returns their distance. Callers treat this distance as
     * kilometres. Without a map it returns 0.
     */
    fun computeDistanceMeters(dis : Float? = null) : Double {
        val iMap = iMap?:return 0.0
        val pointA = center.toPoint()
        val pointB = Point((center.x + (dis ?: radius)).toInt(), pointA.y)
        return iMap.projection.fromScreenPoint(pointA).distance(iMap.projection.fromScreenPoint(pointB))
    }

    /**
     * Draws the fill, the dotted radius line, the icon and the label. The border appears only in
     * screen mode, and the handle only outside show mode.
     */
    override fun onDraw(canvas: Canvas) {

        val centerLatLng = centerLatLng
        val iMap = iMap
        // Drawing goes ahead only when iMap is non-null and isDestroyed reports false; any other
        // state skips the whole frame.
        if (iMap == null || iMap.isDestroyed) return
        // The point offset along bearing + 90 degrees lies toward the screen's right edge at the
        // map's current rotation, so its x distance from the center is the radius in pixels.
        if (mapMode && centerLatLng != null) {
             val ctCenter = iMap.projection.toScreenPoint(centerLatLng).toPointF()
            center.x =   ctCenter.x
            center.y =   ctCenter.y
            val p = ISphericalUtil.offset(centerLatLng, distance, iMap.cameraPosition.bearing + 90.0).toScreenPoint(iMap)
            ignore = true
            radius = p.x - center.x
            ignore = false
        }
        val cx = center.x
        val cy = center.y
        val r = radius
        // Draw dotted line
        canvas.drawLine(cx, cy, cx + r, cy, dottedPaint)

        icon?.let {
            val xoff = it.width.div(2)
            paint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawBitmap(it, cx - xoff, cy - xoff, cursorPaint)
        }
        // Draw circle
        canvas.drawCircle(cx, cy, r, circlePaint)
        if (!mapMode) {
            // Draw circle border
            paint.style = Paint.Style.STROKE
            canvas.drawCircle(cx, cy, r, paint)
        }



        if (!showMode) {
            // Draw cursor
            cursorRect.set(cx + r - cursorWidth / 2, cy - cursorHeight / 2, cx + r + cursorWidth / 2, cy + cursorHeight / 2)
            cursorBitmap?.let {
                canvas.drawBitmap(it,cursorRect.left,cursorRect.top,cursorPaint)
                Logger.d("cursor_width = ${cursorRect.width()}, cursor_height = ${cursorRect.height()}")
            }
        }

        // The label sits at the midpoint of the radius line, just above it.
        val text = distanceStringFormat
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Draw text background
        canvas.drawText(text, cx + r / 2 - textBounds.width() / 2, cy - textBounds.height() / 2, textBgPaint)
        canvas.drawText(text, cx + r / 2 - textBounds.width() / 2, cy - textBounds.height() / 2, textPaint)

    }

    /**
     * Any size change moves the center back to the middle of the view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        center.x = w / 2F
        center.y = h / 2F
    }

    fun setCenterPoint(point : PointF){
        center.set(point)
    }

    /**
     * The icon background is tinted with the current color, so color should be assigned first; the
     * icon bitmap is then re-rendered from the layout.
     */
    fun setIconDrawable(drawable: Drawable){
        iconViewBinding.ivIcon.apply {
           background =  (getDrawable(R.drawable.bg_pet_header) as GradientDrawable).apply {
                setColor(paint.color)
            }
            setImageDrawable(drawable)

        }
        updateIconView()
    }
}
