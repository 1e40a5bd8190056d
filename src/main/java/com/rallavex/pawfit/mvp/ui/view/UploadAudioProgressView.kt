/*
 * Draws a circular upload indicator: a white disc with a soft shadow, a grey full ring, a coloured
 * arc over it and the percentage in the middle. Setting progress calls invalidate, and onDraw
 * rebuilds the whole picture from that one value. Sizes, colours and paints are lazy, so each is
 * created the first time it is read.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.drawTextCentered
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.ext.getColorInView

class UploadAudioProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A fraction from 0 to 1 that is not clamped: 0.5 sweeps 180 degrees and shows 50%, while 1.2
     * shows 120%.
     */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val radius by lazy {
        dpToPxInView(64f)
    }

    private val padding by lazy {
        dpToPxInView(10f)
    }

    /**
     * Reused on every draw so onDraw allocates no rectangle.
     */
    private val progressRect = RectF()

    private val endColor by lazy {
        getColorInView(R.color.colorPrimaryDark)
    }

    private val innerColor by lazy { Color.parseColor("#E0E0E0") }

    private val innerWidth by lazy {
        dpToPxInView(8f) + 2f
    }

    /**
     * Shared by the track and the progress arc, so onDraw sets its colour before drawing each of
     * the two arcs.
     */
    private val progressPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = innerWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    private val shadowColor by lazy { Color.argb(70, 0, 0, 0) }

    private val shadowsPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            setShadowLayer(
                20f,      //Blur amount
                2f,        //shadow distance x
                2f,        //shadow distance y
                shadowColor
            )
        }
    }

    private val textPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.MONOSPACE
            textSize = dpToPxInView(28f).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = canvas.width
        val h = canvas.height

        //Background
        canvas.drawCircle(w / 2f, h / 2f, radius.toFloat(), shadowsPaint)

        //Arc progress
        val radiusWithPadding = (radius - padding).toFloat()
        // The ring's bounds sit padding inside the disc: with radius 64dp and padding 10dp, the
        // stroke is centred on a 54dp circle.
        val left = w / 2 - radiusWithPadding
        val top = h / 2 - radiusWithPadding
        val right = left + radiusWithPadding * 2f
        val bottom = top + radiusWithPadding * 2f
        progressRect.set(left, top, right, bottom)
        progressPaint.color = innerColor
        // Both arcs start at -90 degrees so they begin at the top, and the full grey track is
        // drawn first so the coloured sweep lands over it.
        canvas.drawArc(progressRect, -90f, 360f, false, progressPaint)
        progressPaint.color = endColor
        canvas.drawArc(progressRect, -90f, progress * 360f, false, progressPaint)

        //Text
        textPaint.color = endColor
        // Zero decimals round the percentage: progress 0.456 becomes 45.6 and is shown as 46%.
        val text = formatLocalized("%.0f%%", progress * 100f)
        canvas.drawTextCentered(text, progressRect, textPaint)
    }
}
