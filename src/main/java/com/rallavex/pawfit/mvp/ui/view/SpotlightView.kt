/*
 * Draws a faint white trapezoid that is narrow at the top and full width at the bottom, fading to
 * transparent downward. The shape is revealed top-down by clipping to a fraction of the height.
 * startAnimation drives that fraction from 0 to 1 and repaints on each frame. onSizeChanged builds
 * the shader from the current size.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class SpotlightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val startColor by lazy { Color.parseColor("#33FFFFFF") }
    private val endColor by lazy { Color.parseColor("#00FFFFFF") }
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Starts at 1, so the full shape shows until resetProgress or startAnimation sets it to 0.
     */
    private var progress = 1f
    private val path = Path()

    private var animator: Animator? = null

    /**
     * Does not invalidate, so the hidden state only appears at the next redraw.
     */
    fun resetProgress() {
        progress = 0f
    }

    /**
     * Cancels any previous animator before starting a new one, so two animations never write
     * progress at once.
     */
    fun startAnimation(duration: Long){
        progress = 0f
        animator?.cancel()
        animator = null
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                interpolator = LinearInterpolator()
                this.duration = duration
                progress = it.animatedValue as Float
                invalidate()
            }
        }.apply {
            start()
        }.let {
            animator = it
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Clip the canvas to the animated rectangle
        canvas.clipRect(0f, 0f, viewWidth, viewHeight * progress)

        // Draw a trapezoid
        val offset = viewWidth * 0.2f
        path.apply {
            reset()
            moveTo((viewWidth - offset) / 2, 0f)
            lineTo((viewWidth + offset) / 2, 0f)
            lineTo(viewWidth, viewHeight)
            lineTo(0f, viewHeight)
            close()
        }
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()

        // Rebuilt on every size change because the gradient's endpoints depend on the height.
        val gradient = LinearGradient(
            viewWidth / 2, 0f, viewWidth / 2, viewHeight,
            startColor, endColor, Shader.TileMode.CLAMP
        )
        paint.shader = gradient
    }
}
