/*
 * Draws a filled circle that grows from a small background size until it fills the view. Once it
 * is fully grown, a rounded ring arc shows progress starting from the top. animateIn and
 * animateOut drive the private animatedProgress between 0 and 1 with a linear ValueAnimator and
 * invalidate the view on each frame. Setting progress changes only the arc. Sizes come from
 * onSizeChanged; colours, background size and stroke width come from XML attributes read in init.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.rallavex.base.ext.approximatelyEqualFloat
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import kotlin.math.min

class CircleProgressView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    // A fraction of a full turn: 0.25 sweeps 90 degrees clockwise from the top. The arc is only
    // drawn while animatedProgress is at 1.
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }
    // At 0 the background circle has diameter bgSize; at 1 it fills the smaller view side and the
    // arc is drawn.
    private var animatedProgress = 0f
    private var animator: Animator? = null
    // Time for a full 0-to-1 sweep; partial sweeps get a proportional share of it.
    val bgDuration = 300L
    private var progressColor = 0

    // Created lazily, but first touched in init when a colour or stroke attribute is present.
    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
    } }


    private val bgPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL_AND_STROKE } }

    private var strokeWidth = 0f
    private var bgSize = 0f

    private var viewWidth = 0
    private var viewHeight = 0

    // Unset attributes leave the colours and sizes at 0. The colours are then transparent, and the
    // background grows from a zero radius.
    init {
        attrs?.let {
            val a =
                context.theme.obtainStyledAttributes(it, R.styleable.CircleProgressView, defStyleAttr, 0)

            for (i in 0 until a.indexCount) {
                val attr = a.getIndex(i)
                when (attr) {
                    // progress color
                    1 -> {
                        progressColor = a.getColor(attr, 0)
                        paint.color = progressColor
                    }

                    // background color
                    0 -> {
                        bgPaint.color = a.getColor(attr, 0)
                    }
                    // background size
                    2 -> bgSize =
                        a.getDimensionPixelOffset(attr, 0).toFloat()
                    // stroke width
                    3 -> {
                        strokeWidth = a.getDimensionPixelOffset(attr, 0).toFloat()
                        paint.strokeWidth = strokeWidth

                    }
                }
            }
            a.recycle()
        }
    }

    fun animateIn() {
        // Cancelling first lets a reversal start from the current animatedProgress instead of
        // jumping.
        animator?.cancel()
        val startValue = animatedProgress
        // If the value is already at about 1, no new animator is created.
        if (!approximatelyEqualFloat(startValue,1f)) {
            animator = ValueAnimator.ofFloat(startValue, 1f).apply {
                // Scales with the remaining distance: starting at 0.4 gives 300 * 0.6 = 180 ms.
                duration = (bgDuration * (1 - startValue)).toLong()
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    animatedProgress = animation.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
    }

    fun animateOut() {
        animator?.cancel()
        val startValue = animatedProgress
        if (!approximatelyEqualFloat(startValue,0f)) {
            animator = ValueAnimator.ofFloat(startValue, 0f).apply {
                // Starting at 0.4, this gives 300 * 0.4 = 120 ms.
                duration = (bgDuration * startValue).toLong()
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    animatedProgress = animation.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Everything is laid out in the top-left square of the smaller side, so a 200x100 view is
        // centred at (50, 50).
        val min = min(viewWidth, viewHeight).toFloat()
        val viewCenterSize = min / 2
        val bgCenterSize = bgSize / 2
        // Interpolates the radius. With min 100 and bgSize 40, an animatedProgress of 0.5 gives 20
        // + (50 - 20) * 0.5 = 35.
        val currentBgSize = bgCenterSize + (viewCenterSize - bgCenterSize) * animatedProgress
        canvas.drawCircle(viewCenterSize, viewCenterSize, currentBgSize, bgPaint)
        if (animatedProgress>=1.0){
            // Insets the arc bounds by half the stroke width plus 4dp, so the whole stroke lies
            // inside the circle with a margin.
            val sideSize = (strokeWidth / 2) + this.dpToPxInView(4f)
            canvas.drawArc(
                RectF(sideSize, sideSize, min - sideSize, min - sideSize),
                -90f, progress * 360, false, paint
            )
        }

    }

    // Stored for onDraw; both values are 0 before the first size change.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

}
