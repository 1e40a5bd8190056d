/*
 * Shows a scan-line image that slides down and back up. startAnimation runs a ValueAnimator from 0
 * to 1 to 0 that repeats forever, stores each value in progress and invalidates the view. onDraw
 * draws the bitmap centred horizontally, with its top at progress times the view width less the
 * bitmap height. stopAnimation cancels and drops the animator, which leaves the line at its last
 * drawn position.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.toBitmap

class ScanLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val w get() = viewWidth

    val h get() = viewHeight

    private var viewWidth = 0

    private var viewHeight = 0

    private var progress = 0f

    private var animator: ValueAnimator? = null

    private val lineDrawable
        get() = lineDrawableLazy.value

    private val lineDrawableLazy = lazy {
        // Decoded once, on first draw; a null drawable means nothing is ever drawn.
        getDrawable(R.drawable.ic_scan_qr_line)?.toBitmap()
    }

    private val shapePaint
        get() = shapePaintLazy.value

    private val shapePaintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    fun startAnimation() {
        // Cancelling first keeps repeated calls from leaving several animators updating progress
        // at once.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                interpolator = LinearInterpolator()
                duration = 4500L
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }
    fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        lineDrawable?.let {
            val left = (w - it.width)/ 2f
            // With a width of 800 and a 20 px tall bitmap, a progress of 0.5 puts the top at 390.
            val top = (w - it.height)* progress
            canvas.drawBitmap(it, left, top, shapePaint)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

}
