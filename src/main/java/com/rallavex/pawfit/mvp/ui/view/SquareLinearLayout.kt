/*
 * Draws a rounded-square progress border under a layout's children. Colours, stroke width and a
 * start-complete flag are read once from XML attributes. setProgressValue and setProgressWithAni
 * both write progress and invalidate, and each one cancels the other's running animation first.
 * Every draw rebuilds the track path from the current size and cuts the completed part out of it
 * with PathMeasure.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.App

/**
 * A square layout whose border is a progress track: the incomplete colour runs all round, the
 * complete colour covers the share of it that the progress (0 to 1) gives, clockwise from the
 * top centre.
 */
class SquareLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var completeColor = Color.GREEN
    private var incompleteColor = Color.LTGRAY
    private var incompleteColorDark = Color.DKGRAY
    /**
     * The default is 4 dp in pixels, so 8 px at density 2.
     */
    private var strokeSize = 4f * resources.displayMetrics.density
    private var progress = 0f
    private var animator: ValueAnimator? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val track = Path()
    private val done = Path()
    private val measure = PathMeasure()
    private val rect = RectF()

    init {
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.SquareLinearLayout)
        completeColor = a.getColor(R.styleable.SquareLinearLayout_progress_complete_color, completeColor)
        incompleteColor = a.getColor(R.styleable.SquareLinearLayout_progress_incomplete_color, incompleteColor)
        incompleteColorDark =
            a.getColor(R.styleable.SquareLinearLayout_progress_incomplete_color_dark, incompleteColorDark)
        strokeSize = a.getDimension(R.styleable.SquareLinearLayout_progress_stoke_size, strokeSize)
        // Only a true progress_complete starts the border full; otherwise it starts at 0.
        if (a.getBoolean(R.styleable.SquareLinearLayout_progress_complete, false)) progress = 1f
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec also stands in for the height, so children are measured inside a square,
        // and the measured height then copies the width. A 300 px wide layout becomes 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredWidth)
    }

    /** Sets the progress (clamped to 0..1) at once. */
    fun setProgressValue(value: Float) {
        // Cancelling first stops a running animation from overwriting this value on its next
        // frame.
        animator?.cancel()
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    /** Moves the progress from where it stands to [value] (clamped to 0..1) in an animation. */
    fun setProgressWithAni(value: Float) {
        animator?.cancel()
        // Starting from the current progress lets an interrupted animation carry on from where it
        // stopped instead of jumping.
        animator = ValueAnimator.ofFloat(progress, value.coerceIn(0f, 1f)).apply {
            duration = 600
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops update callbacks from writing progress and invalidating after the view leaves the
        // window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Insetting by half the stroke keeps the stroke inside the view. A width of 200 and a
        // stroke of 8 give a rect from 4 to 196.
        val half = strokeSize / 2
        rect.set(half, half, width - half, height - half)
        // The corner radius is a sixth of the inset width, so 192 / 6 = 32 px.
        val radius = rect.width() / 6
        track.reset()
        // Starts at the top centre so that the progress runs clockwise from there.
        track.moveTo(rect.centerX(), rect.top)
        track.lineTo(rect.right - radius, rect.top)
        track.quadTo(rect.right, rect.top, rect.right, rect.top + radius)
        track.lineTo(rect.right, rect.bottom - radius)
        track.quadTo(rect.right, rect.bottom, rect.right - radius, rect.bottom)
        track.lineTo(rect.left + radius, rect.bottom)
        track.quadTo(rect.left, rect.bottom, rect.left, rect.bottom - radius)
        track.lineTo(rect.left, rect.top + radius)
        track.quadTo(rect.left, rect.top, rect.left + radius, rect.top)
        track.close()
        paint.strokeWidth = strokeSize
        paint.color = if (App.instance.darkUtils.dark) incompleteColorDark else incompleteColor
        canvas.drawPath(track, paint)
        if (progress > 0f) {
            measure.setPath(track, false)
            done.reset()
            // The segment runs from the top centre over progress times the perimeter. At 0.25 it
            // covers a quarter of the border, clockwise.
            measure.getSegment(0f, measure.length * progress, done, true)
            paint.color = completeColor
            canvas.drawPath(done, paint)
        }
        // Children are drawn after the border, so they sit on top of it.
        super.dispatchDraw(canvas)
    }
}
