/*
 * Draws only a white strip along the bottom, as tall as offset, and tracks a fixed-height map area
 * at the top that slides up by offset. onDraw rebuilds that area from offset and the size saved in
 * onSizeChanged, so isTouchInMap answers against the last drawn geometry.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.rallavex.pawfit.ext.dpToPxInView

class ReportCardMapContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

    private val mapHeight by lazy { dpToPxInView(168F) }
    var w = 0
    var h = 0
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
    }

    private val mapRect = RectF()

    /**
     * Example: h = 600 and offset = 40 give a map rect from -40 to mapHeight - 40 and a white
     * strip from 560 to 600.
     */
    var offset = 0
        set(value) {
            field = value
            invalidate()
        }

    private var flag = false

    fun isTouchInMap(event: MotionEvent?): Boolean {
        // A null event becomes (-1, -1), left of the rect's zero left edge, so it always reports
        // false.
        val x = event?.x ?: -1F
        val y = event?.y ?: -1F
        return mapRect.contains(x, y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = -offset
        val bottom = mapHeight - offset
        mapRect.set(0F, top.toFloat(), w.toFloat(), bottom.toFloat())
        canvas.drawRect(0F, (h - offset).toFloat(), w.toFloat(), h.toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Under AT_MOST the height falls back to the map height
        val height = if (mode == MeasureSpec.AT_MOST) mapHeight else heightSize
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.w = w
        this.h = h
    }

}
