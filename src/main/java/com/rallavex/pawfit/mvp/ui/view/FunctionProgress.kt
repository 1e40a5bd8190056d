/*
 * Draws a filled pie for the part of a circle not yet covered by progress, with the pie ending at
 * 12 o'clock. The size comes from onSizeChanged, and each progress assignment triggers a redraw.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class FunctionProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var viewWidth = 0f
    private var viewHeight = 0f
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#B7695221")
    }
    private val arcBounds = RectF()


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (viewWidth == 0f) return
        if (viewHeight == 0f) return

        arcBounds.set(0f, 0f, viewWidth, viewHeight)

        // Values are clamped to 0..1; at 0 nothing is drawn, and at 1 the sweep is 0.
        val p = progress.coerceAtLeast(0f).coerceAtMost(1f)
        if (p == 0f) {
            return
        }
        // 绘制剩余部分，扇形终点固定在正上方
        val sweep = 360f * (1 - p)
        // Angles start at 3 o'clock and grow clockwise, so 270 is the top. Example: p = 0.25 gives
        // a sweep of 270 and a start of 0, filling from 3 o'clock round to the top.
        val startAngle = 270f - sweep


        canvas.drawArc(arcBounds, startAngle, sweep, true, arcPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
    }
}
