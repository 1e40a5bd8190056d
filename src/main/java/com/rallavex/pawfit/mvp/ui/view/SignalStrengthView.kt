/*
 * Draws a vertical meter of nine stacked rounded bars inside a white card with a soft shadow,
 * filling them from the bottom up in proportion to a progress value from 0 to 1. The fill uses one
 * red-to-orange-to-green gradient that spans the whole stack, so a bar's colour depends on its
 * height, not on how much is filled. setProgress animates the drawn value toward a clamped target,
 * and each frame calls invalidate so onDraw repaints. reset and detaching cancel any running
 * animator. onSizeChanged must record a nonzero size before onDraw paints anything.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.dpToPxInView

class SignalStrengthView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "SignalStrengthView"
    }

    /**
     * Sets both the number of slots and how progress maps to bars: progress 0.5 gives 4.5 filled
     * bars.
     */
    private val barCount = 9

    private val errorColor = Color.parseColor("#FF3E18")
    private val warningColor = Color.parseColor("#F7941D")
    private val goodColor = Color.parseColor("#8EFF20")
    private val inactiveColor = Color.parseColor("#DCDCDC")

    private var viewWidth = 0
    private var viewHeight = 0

    private var animator: Animator? = null

    /**
     * Insets the card on every side so the shadow blur stays inside the view bounds.
     */
    private val shadowRadius = dpToPxInView(8f).toFloat()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        setShadowLayer(shadowRadius, 0f, 0f, Color.parseColor("#30000000"))
    }

    /**
     * Gap between neighbouring bars and between the outer bars and the card edge.
     */
    private val padding by lazy { dpToPxInView(6f) }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = inactiveColor
    }
    private val barRect = RectF()
    private val barRadius = dpToPxInView(5f).toFloat()

    /**
     * Value currently drawn, which moves toward targetProgress while an animation runs.
     */
    private var progress = 0f


    private var targetProgress = 0f

    /**
     * Stops any animation and clears both values so the meter repaints empty at once.
     */
    fun reset() {
        animator?.cancel()
        animator = null
        targetProgress = 0f
        progress = 0f
        invalidate()
    }

    /**
     * Cancelling here stops update callbacks from invalidating a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (viewWidth == 0 || viewHeight == 0) return

        // Draw background
        if (viewWidth < shadowRadius * 2 || viewHeight < shadowRadius * 2) return
        // The card is inset by shadowRadius so the shadow has room to show.
        canvas.drawRoundRect(
            shadowRadius,
            shadowRadius,
            viewWidth - shadowRadius,
            viewHeight - shadowRadius,
            barRadius,
            barRadius,
            backgroundPaint
        )

        // Define colors and positions for gradient
        val colors = intArrayOf(errorColor, warningColor, goodColor)
        // Orange sits at 30% of the gradient span, so the lowest bars turn from red to orange
        // quickly and the rest blend toward green.
        val positions = floatArrayOf(0f, 0.3f, 1f)

        val chartWidth = viewWidth - (shadowRadius * 2) - (padding * 2)
        val chartHeight = viewHeight - (shadowRadius * 2)
        // Nine bars share the height left after ten gaps, one below each bar and one above the top
        // bar. Example: chartHeight 300 and padding 6 give (300 - 60) / 9 ≈ 26.7 per bar.
        val barHeight = (chartHeight - ((barCount + 1) * padding)) / barCount
        val startX = shadowRadius + padding
        val endX = startX + chartWidth
        val endYOfLastBar = viewHeight - shadowRadius - padding
        var currentY = endYOfLastBar

        // Calculate filled portion
        val filledBars = (progress * barCount)

        // Create gradient for the filled portion, running from the bottom bar upwards
        val gradientStartY = endYOfLastBar
        // Equals the upper edge of the top bar, endYOfLastBar - 9 * barHeight - 8 * padding, so
        // the gradient spans the full stack.
        val gradientEndY =
            viewHeight - shadowRadius - (barCount * padding) - (barCount * barHeight)

        val gradient = LinearGradient(
            0f, gradientStartY,
            0f, gradientEndY,
            colors, positions, Shader.TileMode.CLAMP
        )
        barPaint.shader = gradient

        // Iterates from the bottom slot upward; currentY is the lower screen edge of slot i, and
        // the smaller y is passed first as the rect's top.
        for (i in 0 until barCount) {
            val bottom = currentY - barHeight
            val top = currentY
            // 1. Draw background for the whole bar slot
            canvas.drawRoundRect(startX, bottom, endX, top, barRadius, barRadius, inactivePaint)

            // 2. Draw the filled part if the progress covers this bar
            if (filledBars > i) {
                // Bars wholly below filledBars fill completely, and the bar holding the fraction
                // fills partly. Example: filledBars 4.5 gives 1 for i = 3 and 0.5 for i = 4.
                val barProgress = if (filledBars >= i + 1) {
                    1f
                } else {
                    filledBars - i
                }

                val filledHeight = barProgress * barHeight
                val fillTop = currentY - filledHeight
                val fillBottom = currentY

                // If the fill is tall enough for both corner radii, just draw a rounded rect
                if (filledHeight >= barRadius * 2) {
                    canvas.drawRoundRect(startX, fillTop, endX, fillBottom, barRadius, barRadius, barPaint)
                } else { // Else, the fill is too low for a full rounded rect
                    // A round rect shorter than twice the radius would have squeezed corners.
                    // Clipping a full-height 2 * radius rect to the fill keeps the lower corners
                    // at full radius while the fill grows up from the bar's bottom.
                    canvas.save()
                    // Clip the canvas to the filled area
                    barRect.set(startX, fillTop, endX, fillBottom)
                    canvas.clipRect(barRect)
                    // Then draw a rounded rect that is taller than the clip area, so only the bottom rounded corners show.
                    canvas.drawRoundRect(startX, fillBottom - (barRadius * 2), endX, fillBottom, barRadius, barRadius, barPaint)
                    // Removes the clip so later bars draw unclipped.
                    canvas.restore()
                }
            }
            // Moves up past this bar and the gap above it.
            currentY -= barHeight
            currentY -= padding
        }
    }

    /**
     * Stores the size that onDraw reads, because onDraw does not query the view's dimensions
     * itself.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    /**
     * Clamps the target to 0..1 and animates over 300 ms from the value currently shown. A call
     * made mid-animation therefore continues from where the meter is instead of jumping.
     */
    fun setProgress(newProgress: Float) {
        val clampedProgress = newProgress.coerceIn(0f, 1f)
        targetProgress = clampedProgress
        val shownProgress = progress
        animator?.cancel()
        // Restores the value read before cancel, so any listener run by the cancel cannot move the
        // new animation's starting point.
        progress = shownProgress
        animator = ValueAnimator.ofFloat(progress, clampedProgress).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            // Writes the exact target so the last frame matches clampedProgress.
            addEndListener {
                // Snap to the final value once the animation ends
                progress = clampedProgress
                invalidate()
            }
        }.apply {
            start()
        }

    }
}
