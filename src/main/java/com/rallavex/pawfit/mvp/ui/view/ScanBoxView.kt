/*
 * Draws a QR scanning overlay: a half-transparent black layer over the whole view with a clear,
 * centred 264dp square, a 1px white outline around the square, and 24dp primary-dark corner marks.
 * The view records its size in onSizeChanged and draws nothing until both sides are non-zero. Each
 * frame paints black into an offscreen bitmap, punches the square out with an XOR paint, and
 * composites the bitmap at half alpha. It then draws the outline and corners straight onto the
 * canvas at full opacity. Paints and dp sizes are built lazily on first use.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getColorInView

class ScanBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Size from the last onSizeChanged call; it is 0 until the view is first laid out.
     */
    val w get() = viewWidth

    val h get() = viewHeight

    private var bitmap: Bitmap? = null

    private var viewWidth = 0

    private var viewHeight = 0

    /**
     * 扫码框宽度
     */
    val boxWidth get() = boxWidthLazy.value

    private val boxWidthLazy = lazy {
        dpToPxInView(264f)
    }

    private val boxStrokeWidth = 1

    private val cornerWidth get() = cornerWidthLazy.value

    private val cornerWidthLazy = lazy {
        dpToPxInView(3f)
    }

    private val paint
        get() = paintLazy.value

    private val paintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // An alpha of 127 out of 255 gives the composited background layer roughly 50%
            // opacity.
            alpha = 127
        }
    }

    private val boxPaint
        get() = boxPaintLazy.value

    private val boxPaintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = boxStrokeWidth.toFloat()
        }
    }

    private val lineLength get() = lineLengthLazy.value

    private val lineLengthLazy = lazy {
        dpToPxInView(24f)
    }

    private val cornerPaint get() = cornerPaintLazy.value

    private val cornerPaintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getColorInView(R.color.colorPrimaryDark)
            strokeWidth = cornerWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
    }

    private val bgPaint
        get() = bgPaintLazy.value

    private val bgPaintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#000000")
        }
    }

    private val boxRect = RectF()

    private val bgRect = RectF()

    private val shapePaint
        get() = shapePaintLazy.value

    private val shapePaintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#000000")
            // Where both pixels are opaque, XOR leaves alpha 0, so drawing this opaque box over
            // the opaque background clears the square to transparent.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (w == 0 || h == 0) {
            return
        }
        // When bitmap is null, both comparisons are true, so the first draw always allocates.
        if (bitmap?.width != w || bitmap?.height != h) {
            // The bitmap is created on the first draw, recreated when the view size changes,
            // and reused on later frames.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        }
        val bitmap = requireNotNull(bitmap)
        bgRect.set(0f, 0f, w.toFloat(), h.toFloat())
        // The bitmap is not cleared between frames; the full-size opaque background drawn next
        // overwrites the previous hole before the hole is punched again.
        val bitmapCanvas = Canvas(bitmap)
        //画背景
        bitmapCanvas.drawRect(bgRect, bgPaint)
        //画扫码框
        val boxRectLeft = (w - boxWidth) / 2f
        val boxRectTop = (h - boxWidth) / 2f
        boxRect.set(boxRectLeft, boxRectTop, boxRectLeft + boxWidth, boxRectTop + boxWidth)
        bitmapCanvas.drawRect(boxRect, shapePaint)
        //合并
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        //画扫码框
        canvas.drawRect(boxRect, boxPaint)
        //画拐角
        val left = boxRect.left
        val top = boxRect.top
        val right = boxRect.right
        val bottom = boxRect.bottom
        //左上
        canvas.drawLine(left, top, left, top + lineLength, cornerPaint)
        canvas.drawLine(left, top, left + lineLength, top, cornerPaint)
        //左下
        canvas.drawLine(left, bottom, left + lineLength, bottom, cornerPaint)
        canvas.drawLine(left, bottom, left, bottom - lineLength, cornerPaint)
        //右上
        canvas.drawLine(right, top, right, top + lineLength, cornerPaint)
        canvas.drawLine(right, top, right - lineLength, top, cornerPaint)
        //右下
        canvas.drawLine(right, bottom, right, bottom - lineLength, cornerPaint)
        canvas.drawLine(right, bottom, right - lineLength, bottom, cornerPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

}
