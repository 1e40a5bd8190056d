/*
 * Draws a circular progress ring and a filled inner disc, and reports taps that land on the disc.
 * onSizeChanged records the view size. onDraw uses that size to rebuild arcRect, then paints a
 * gradient arc that starts at 12 o'clock and covers progress * 360 degrees, and draws the disc
 * with its outline on top. The touch listener reads arcRect to test each touch, so it gets no hit
 * before the first draw. Setting progress or isShowEnable redraws the view, and setDarkMode
 * repaints the disc colours from darkUtils.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.rallavex.base.ext.approxEquals
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import kotlin.math.abs
import kotlin.math.sqrt

@SuppressLint("ClickableViewAccessibility")
class AudioProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IThemeView, IThemeExclude {

    /**
     * The JvmName is needed because the progress property already produces a JVM setter named
     * setProgress(float), and this function would clash with it. The same applies to
     * setOnCircleTouchListener.
     */
    @JvmName("putOnCircleTouchListener")
    fun setOnCircleTouchListener(value: () -> Unit) {
        onCircleTouchListener = value
    }

    var onCircleTouchListener: (() -> Unit)? = null

    @JvmName("putProgress")
    fun setProgress(value: Float) {
        progress = value
    }

    /**
     * Each time this is set, the view redraws. The sweep is progress * 360 degrees, so 0.25 draws
     * a quarter ring.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    /**
     * This is set on ACTION_DOWN when the press starts inside the disc. It is cleared as soon as a
     * move leaves the disc, so that leaving and coming back can't fire the listener.
     */
    var isTouchInCircle = false
    //宽度
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * This is the ring's stroke width. It sets the arc inset, the touch radius and the disc
     * radius.
     */
    private val innerWidth: Float by lazy {
        dpToPxInView(12f).toFloat()
    }
    private val innerStoke: Float by lazy {
        dpToPxInView(12f).toFloat()
    }
    private val fixWidth: Int by lazy {
        dpToPxInView(1f)
    }
    private val startColor: Int by lazy {
        Color.parseColor("#F9A531")
    }
    private val endColor: Int by lazy {
        Color.parseColor("#F47D13")
    }
    private val disableColorLight: Int by lazy {
        getColorInView(R.color.colorGreyD6)
    }
    private val disableColorDark: Int by lazy {
        Color.WHITE
    }
    /**
     * When isShowEnable is false, both gradient stops use this colour.
     */
    private var currentColor: Int

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = innerWidth
            strokeCap = Paint.Cap.ROUND
        }
    }
    private val bgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = innerStoke
        }
    }
    private val bgStokePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = innerStoke
        }
    }


    var isShowEnable = true
        set(value) {
            field = value
            invalidate()
        }


    private val arcRect = RectF()

    init {
        currentColor = disableColorLight
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setDarkMode(true)
        // The listener fires only for a press that starts inside the disc and is released inside
        // it without having left it. It returns true for every event.
        this.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isTouchInCircle = isInsideCircle(event.x, event.y)
                }
                MotionEvent.ACTION_UP -> {
                    if (isTouchInCircle && isInsideCircle(event.x, event.y)) {
                        onCircleTouchListener?.invoke()
                    }
                }
                MotionEvent.ACTION_MOVE->{
                    if (isTouchInCircle && !isInsideCircle(event.x, event.y)) {
                        isTouchInCircle = false
                    }
                }
            }

            //返回true表示该事件被消费，不会再传递给父视图
            true
        }

    }

    /**
     * The radius is half of arcRect's width minus innerWidth, which gives the same disc drawn in
     * onDraw. For example, at 200 px wide with innerWidth 12 px, arcRect runs from 6 to 194, so
     * the radius is 94 - 12 = 82. Before the first draw arcRect is empty, so the radius is
     * negative and no point counts as inside.
     */
    private fun isInsideCircle(x: Float, y: Float): Boolean {
        val dx = (x - arcRect.centerX()).toDouble()
        val dy = (y - arcRect.centerY()).toDouble()
        val radius = arcRect.width() / 2 - innerWidth
        return if (abs(radius) > 1e-6) {
            sqrt(dx * dx + dy * dy) <= radius
        } else {
            false
        }
    }

    override fun setDarkMode(isDark: Boolean) {
        bgStokePaint.color = darkUtils.getDecLineColor()
        bgPaint.color = darkUtils.getBackgroundColor()
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Until onSizeChanged has run, the width or height is 0 and nothing is drawn.
        if (viewWidth.approxEquals(0f) || viewHeight.approxEquals(0f)) {
            return
        }

        // The rectangle is inset by half the stroke width so that the stroke fits inside the view
        // bounds.
        arcRect.set(
            innerWidth / 2,
            innerWidth / 2,
            viewWidth - innerWidth / 2,
            viewHeight - innerWidth / 2
        )
        paint.shader = LinearGradient(
            arcRect.left, arcRect.top, arcRect.right, arcRect.bottom,
            intArrayOf(if (isShowEnable) startColor else currentColor, if (isShowEnable) endColor else currentColor), null, Shader.TileMode.CLAMP
        )
        // A start angle of -90 puts the start at 12 o'clock, and the arc is swept clockwise.
        canvas.drawArc(arcRect, -90f, progress * 360f, false, paint)

        val centerX = viewWidth / 2
        val centerY = viewHeight / 2
        // The radius comes from the width only: half the width, minus one stroke width, minus half
        // a stroke width. At 200 px wide with a 12 px stroke, that is 100 - 12 - 6 = 82.
        val bgRadis = viewWidth / 2 - innerWidth - innerWidth / 2
        canvas.drawCircle(centerX, centerY, bgRadis, bgPaint)
        canvas.drawCircle(centerX, centerY, bgRadis, bgStokePaint)

    }

    /**
     * The size is cached here because onDraw skips drawing while it is zero.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()

    }

}
