/*
 * Draws a horizontal progress bar. A full-width rounded track is drawn in the incomplete color.
 * The filled part is then drawn into an offscreen bitmap, clipped at the progress fraction and
 * copied onto the canvas, so its left end stays rounded while its right edge is cut straight.
 * onSizeChanged recreates the bitmap, and onDraw draws nothing until a positive size has produced
 * one.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getColorInView

class HorizontalProcessBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    // view 的真实尺寸
    private var width = 0f
    private var height = 0f

    /**
     * Multiplied by the width, not clamped: 0.25 on a 200px bar fills 50px.
     */
    var process: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val mPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@HorizontalProcessBar.getColorInView(R.color.colorPrimaryDark)
        }
    }
    private val gPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@HorizontalProcessBar.getColorInView(R.color.colorIncomplete)
        }
    }

    private var bitmap: Bitmap? = null

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bp = bitmap ?: return
        val r = height / 2
        canvas.drawRoundRect(0f, 0f, width, height, r, r, gPaint)
        val w = width * process
        // Clears the previous frame's fill; otherwise a smaller process would leave the old,
        // longer fill visible.
        bp.eraseColor(Color.TRANSPARENT)
        Canvas(bp).apply {
            // The clip cuts the full-width rounded rect at w, so only the part up to the current
            // progress lands in the bitmap.
            clipRect(0f, 0f, w, this@HorizontalProcessBar.height)
            drawRoundRect(0f, 0f, this@HorizontalProcessBar.width, this@HorizontalProcessBar.height, r, r, mPaint)
        }
        canvas.drawBitmap(bp, 0f, 0f, mPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat()
        // 离屏绘制进度用的位图
        bitmap = if (w > 0 && h > 0) Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) else null
    }
}
