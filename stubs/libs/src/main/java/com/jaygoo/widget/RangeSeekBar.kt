// Replacement for RangeSeekBar (not served): a one-thumb slider over a float range.
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A one-thumb slider: a touch maps its x position, measured inside the padding, linearly onto
 * minProgress..maxProgress, and every change, whether from setValue or from the user, reports that
 * one value as both left and right.
 */
class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The thumb and the text it shows. */
    class SeekBar internal constructor() {
        var indicatorText: String? = null
    }

    val leftSeekBar = SeekBar()
    private var currTouchSB: SeekBar? = null
    var minProgress = attrs?.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "rsb_min", 0f) ?: 0f
    var maxProgress = attrs?.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "rsb_max", 100f) ?: 100f
    private var value = minProgress
    private var listener: OnRangeChangedListener? = null
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 4f }
    private val thumb = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3F7FE6") }

    fun setRange(min: Float, max: Float) {
        minProgress = min
        maxProgress = max
        setValue(value)
    }

    fun setValue(value: Float) {
        this.value = value.coerceIn(minProgress, maxProgress)
        listener?.onRangeChanged(this, this.value, this.value, false)
        invalidate()
    }

    /**
     * The text is only stored here, since onDraw paints just the track and the thumb, whereas the
     * library can show it in an indicator over the thumb.
     */
    fun setIndicatorText(text: String?) {
        leftSeekBar.indicatorText = text
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width <= paddingLeft + paddingRight) return false
        val fraction = ((event.x - paddingLeft) / (width - paddingLeft - paddingRight)).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currTouchSB = leftSeekBar
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onStopTrackingTouch(this, true)
                currTouchSB = null
            }
        }
        if (currTouchSB != null || event.actionMasked == MotionEvent.ACTION_UP) {
            value = minProgress + fraction * (maxProgress - minProgress)
            listener?.onRangeChanged(this, value, value, true)
            invalidate()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        canvas.drawLine(left, y, right, y, track)
        val span = maxProgress - minProgress
        val x = left + if (span > 0) (value - minProgress) / span * (right - left) else 0f
        canvas.drawCircle(x, y, height / 4f, thumb)
    }
}
