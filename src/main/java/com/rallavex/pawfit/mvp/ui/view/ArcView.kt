/*
 * Paints a white shape whose top is a quadratic arc and whose body fills the view below it, with
 * heightPercent setting how far down the arc's ends drop. onSizeChanged and setHeightPercent store
 * their values and invalidate, and onDraw rebuilds the path from them.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class ArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var viewWidth = 0f
    private var viewHeight = 0f
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
    }

    private var heightPercent = 1f

    /**
     * Initialized while viewWidth is still 0, so it starts at 0; a positive value pushes the arc's
     * ends past both side edges.
     */
    var out = viewWidth / 2

    fun setHeightPercent(value: Float) {
        heightPercent = value
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val path = Path().also {
            it.moveTo(-out, viewHeight + 1)
            it.quadTo(
                viewWidth / 2,
                2 * (1 - heightPercent) * viewHeight - viewHeight,
                viewWidth + out,
                viewHeight + 1
            )
            // After this offset the apex always sits at y 0.5 and the ends at heightPercent*h+1;
            // with h 200 and heightPercent 0.5 the ends land at 101, just under the rect's top at
            // 100, so arc and rect overlap without a gap.
            it.offset(0f, heightPercent * viewHeight - viewHeight)
        }
        canvas.drawPath(path, paint)
        canvas.drawRect(
            RectF(0f, heightPercent * viewHeight, viewWidth, viewHeight + 1),
            paint
        )

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        invalidate()
    }

}
