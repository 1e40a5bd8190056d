/*
 * A vertical slider picks one of `pawCount` steps by dragging a dot along a bar. Index 0 sits at
 * the top and the last index at the bottom. `onSizeChanged` sizes the bar through `updateLayout`
 * and resets the dot. Touch events then move the dot by relative deltas, and `countAt` rounds its
 * position to an index. That index is reported through `onCountSelectListener`. On release, the
 * dot animates to the exact y of that index, and the touch-finish listener fires. A floating text
 * label tracks the dot; it fades in on press and fades out after release.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutTripRangeBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getBitmap
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.setTintRes
import com.rallavex.pawfit.mvp.holder.PawDrawHolder
import com.rallavex.pawfit.point.submitClickRecord
import com.orhanobut.logger.Logger
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

@StabilityInferred(parameters = 0)
class TripRangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutTripRangeBinding.inflate(LayoutInflater.from(context), this)
    /**
     * True while a drag is in progress. MOVE and UP events are handled only when this is set.
     */
    private var lastTouch = false
    private val floatWidthLazy = lazy { dpToPxInView(29f) }
    private val barInsideWidthLazy = lazy { dpToPxInView(11f) }
    private val touchPoint = PointF()
    private var viewWidth = 0
    private var viewHeight = 0
    private val touchBmLazy = lazy { getBitmap(R.drawable.ic_trip_range_normal) }
    private var pawCount = 0
    /**
     * Currently selected index in the range 0 to `pawCount - 1`, or 0 when `pawCount` is 0.
     */
    var lastCount = 0
        private set
    private var onCountSelectListener: ((count: Int) -> Unit)? = null
    private var floatHeight = 0
    private var floatContentHeight = 0
    private var barHeight = 0
    private val barMarginLazy = lazy { dpToPxInView(3f) }
    private var onTouchFinishListener: (() -> Unit)? = null
    private var moveAnimator: Animator? = null
    private var fadeAnimator: Animator? = null
    private var touchEnabled = false

    init {
        setOnTouchListener(::onTouchBar)
    }

    private fun marginParams(view: View): ViewGroup.MarginLayoutParams {
        return view.layoutParams as ViewGroup.MarginLayoutParams
    }

    private fun isTouchingDot(x: Float, y: Float): Boolean {
        return x >= binding.vTouch.x && x <= binding.vTouch.x + touchBm.width &&
                y >= binding.vTouch.y && y <= binding.vTouch.y + touchBm.height
    }

    private fun findBarTouchY(x: Float, y: Float): Float? {
        val top = (viewHeight - barHeight) / 2f
        return if (x >= binding.vBar.x - barMargin && x <= binding.vBar.x + barInsideWidth + barMargin &&
            y >= top && y <= top + barHeight
        ) {
            y - touchBm.height / 2
        } else null
    }

    private val barInsideWidth: Int by barInsideWidthLazy

    private val barMargin: Int by barMarginLazy
    private val floatWidth: Int by floatWidthLazy

    /**
     * Moves the dot by a pixel delta, clamped to the bar. The tint and the listener fire only when
     * the rounded index changes, so small moves inside one step stay quiet.
     */
    private fun dragDotTo(delta: Float) {
        val previousCount = lastCount
        val y = clampY(binding.vTouch.y + delta)
        val count = countAt(y)
        if (count != previousCount) {
            lastCount = count
            updateDotImage()
            onCountSelectListener?.invoke(count)
        }
        setDotTouchY(y)
    }

    /**
     * Places the dot at the bottom of the bar, which is the same y as `clampY`'s upper bound. If a
     * count is given, it selects the last index; for example, 5 selects 4, and 0 selects 0.
     */
    fun resetToCount(pawCount: Int? = null) {
        setDotTouchY((viewHeight - barHeight) / 2f - touchBm.height / 2 + barHeight)
        if (pawCount != null) {
            this.pawCount = pawCount
            this.lastCount = max(this.pawCount - 1, 0)
        }
        updateDotImage()
    }

    /**
     * When enabled, the tint is interpolated from `lastCount` over `pawCount`. When disabled, a
     * fixed disabled color is used.
     */
    private fun updateDotImage() {
        if (touchEnabled) {
            binding.vTouch.setTintColor(
                PawDrawHolder.interpolateColor(lastCount, pawCount)
            )
        } else {
            binding.vTouch.setTintRes(R.color.colorTripDisableEnd)
        }
    }

    /**
     * An out-of-range index selects the last step. The target y for `pawCount` lies past the bar
     * end, but every animation frame is clamped to the bar. Callbacks are not fired here.
     */
    fun setToIndex(index: Int) {
        if (index in 0 until pawCount) {
            lastCount = index
            smoothMoveDot(yForIndex(index), false)
        } else {
            this.lastCount = pawCount - 1
            smoothMoveDot(yForIndex(pawCount), false)
        }
        updateDotImage()
    }

    /**
     * After an 800 ms delay, fades the label out. The duration scales with the current alpha; for
     * example, alpha 0.5 fades over 150 ms.
     */
    private fun hideFloatText() {
        fadeAnimator?.cancel()
        if (binding.flFloatText.alpha == 0f) return
        fadeAnimator = ValueAnimator.ofFloat(binding.flFloatText.alpha, 0f).apply {
            startDelay = 800
            interpolator = LinearInterpolator()
            duration = (300 * binding.flFloatText.alpha.absoluteValue).toLong()
            addUpdateListener {
                binding.flFloatText.alpha = it.animatedValue as Float
            }
            addEndListener {
                binding.flFloatText.alpha = 0f
            }
            start()
        }
    }

    /**
     * When touch is disabled, DOWN still consumes hits on the dot or the bar but does not start a
     * drag, so later events return false. A press on the dot keeps its index. A press elsewhere on
     * the bar jumps the dot under the finger, and `dragDotTo(0f)` recomputes the index.
     */
    private fun onTouchBar(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!touchEnabled) return isTouchingDot(
                    event.x,
                    event.y
                ) || findBarTouchY(event.x, event.y) != null
                if (isTouchingDot(event.x, event.y)) {
                    moveAnimator?.cancel()
                    moveAnimator = null
                    setPressState(false)
                    lastTouch = true
                    touchPoint.x = event.x
                    touchPoint.y = event.y
                    onCountSelectListener?.invoke(lastCount)
                    return true
                } else {
                    val touchBarY = findBarTouchY(event.x, event.y)
                    if (touchBarY != null) {
                        setPressState(false)
                        moveAnimator?.cancel()
                        moveAnimator = null
                        setDotTouchY(touchBarY)
                        // A zero delta only clamps the new position and refreshes the index, tint
                        // and callback.
                        dragDotTo(0f)
                        lastTouch = true
                        touchPoint.x = event.x
                        touchPoint.y = event.y
                        Logger.d("TouchBar")
                        return true
                    }
                }
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (lastTouch) {
                    dragDotTo(event.y - touchPoint.y)
                    touchPoint.x = event.x
                    touchPoint.y = event.y
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (lastTouch) {
                    submitClickRecord("clk_trip_scrollbar")
                    hideFloatText()
                    lastTouch = false
                    // Snaps only after `lastTouch` is cleared, so the snap animation runs as a
                    // non-drag move.
                    snapToNearestCount()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Fades the label to full opacity over `300 * (1 - alpha)` ms. With `show` set, it schedules
     * the fade-out at the end. Every call here passes false, so the label stays visible until
     * release.
     */
    private fun setPressState(show: Boolean) {
        fadeAnimator?.cancel()
        if (binding.flFloatText.alpha == 1f) return
        fadeAnimator = ValueAnimator.ofFloat(binding.flFloatText.alpha, 1f).apply {
            interpolator = LinearInterpolator()
            duration = (300 * (1f - binding.flFloatText.alpha).absoluteValue).toLong()
            addUpdateListener {
                binding.flFloatText.alpha = it.animatedValue as Float
            }
            addEndListener {
                binding.flFloatText.alpha = 1f
                if (show) {
                    hideFloatText()
                }
            }
            start()
        }
    }

    private fun setDotTouchY(y: Float) {
        binding.vTouch.y = y
        // Shifts the label by half the difference between 38dp and 48dp, which is 5dp above the
        // dot's top.
        binding.flFloatText.y = y + dpToPxInView(38f) / 2 - dpToPxInView(48f) / 2
    }

    private fun smoothMoveDot(
        targetY: Float, fireCallbacks: Boolean = true
    ) {
        moveAnimator?.cancel()
        moveAnimator = null
        val startY = binding.vTouch.y
        // The duration is proportional to the distance: 100 px on a 200 px bar takes 300 ms. A
        // zero distance skips the animation, but the finish listener still fires when callbacks
        // are requested.
        val duration = (abs(startY - targetY) / barHeight * 600).toLong()
        if (duration == 0L) {
            if (fireCallbacks) onTouchFinishListener?.invoke()
            return
        }
        moveAnimator = ValueAnimator.ofFloat(startY, targetY).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                setDotTouchY(clampY(it.animatedValue as Float))
            }
            addEndListener {
                if (fireCallbacks) {
                    onCountSelectListener?.invoke(lastCount)
                    onTouchFinishListener?.invoke()
                }
            }
            start()
        }
    }

    /**
     * Rounds the current dot position to the nearest index, then animates exactly onto it, firing
     * both listeners at the end.
     */
    private fun snapToNearestCount() {
        val index = countAt(binding.vTouch.y)
        val snapY = yForIndex(index)
        lastCount = index
        smoothMoveDot(snapY, true)
    }

    /**
     * Example with a 300 px view and 6dp as 18 px: the float is 240 px, the content is 204 px, and
     * the bar is 186 px. The label is hidden and the selection reset to 0 afterwards.
     */
    private fun updateLayout() {
        if (viewWidth == 0 || viewHeight == 0) return
        floatHeight = (viewHeight * 0.8).toInt()

        val initStart = dpToPxInView(6f)
        ShadowDrawable.applyShadowWithColor(
            binding.vFloat,
            getColorInView(R.color.white),
            dpToPxInView(17f),
            getColorInView(R.color.colorTripDay),
            initStart,
            0,
            0,
        )

        floatContentHeight = floatHeight - initStart * 2
        barHeight = floatContentHeight - initStart

        yForIndex(pawCount)
        binding.flFloatText.alpha = 0f
        resetCount()
    }

    /**
     * Steps are spaced evenly from the top to the bottom of the bar. With 0 or 1 paws, every index
     * maps to the bottom.
     */
    private fun yForIndex(index: Int): Float {
        val startY = (viewHeight - barHeight) / 2f - touchBm.height / 2
        val endY = startY + barHeight
        return if (pawCount == 1 || pawCount == 0) {
            endY
        } else {
            // With 5 paws and a 200 px bar, index 2 sits 100 px below the start.
            startY + barHeight * (index * 1f / (pawCount - 1))
        }
    }

    /**
     * Truncates, unlike `countAt`, which rounds: a value of 2.6 gives 2 here.
     */
    private fun indexForY(y: Float): Int {
        return valueForY(y).toInt()
    }

    /**
     * Maps a clamped y back to a fractional index. With 5 paws, a 200 px bar and y 130 px below
     * the start, the result is 2.6.
     */
    private fun valueForY(y: Float): Float {
        val startY = (viewHeight - barHeight) / 2f - touchBm.height / 2
        return if (pawCount == 1 || pawCount == 0) 0f else {
            ((clampY(y) - startY) * 1.0 / barHeight * (pawCount - 1)).toFloat()
        }
    }

    // Rounds the position on the bar to the nearest index
    private fun countAt(y: Float): Int {
        val rawValue = valueForY(y)
        // Continuing that example, 2.6 + 0.5 truncates to 3.
        return (rawValue + 0.5f).toInt()
    }

    /**
     * Limits the dot's top edge to the range from the bar's start to start plus `barHeight`, both
     * offset up by half the dot bitmap height.
     */
    private fun clampY(y: Float): Float {
        val startY = (viewHeight - barHeight) / 2f - touchBm.height / 2
        val endY = startY + barHeight
        return min(max(y, startY), endY)
    }

    private val touchBm: Bitmap by touchBmLazy

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        updateLayout()
    }

    /**
     * Resets the dot to the bottom and the selection to index 0.
     */
    fun resetCount() {
        resetToCount(pawCount = 0)
    }

    fun setLastTouch(lastTouch: Boolean) {
        this.lastTouch = lastTouch
    }

    fun isLastTouch(): Boolean {
        return lastTouch
    }

    fun setOnCountSelectListener(listener: ((count: Int) -> Unit)?) {
        onCountSelectListener = listener
    }

    fun getOnCountSelectListener(): ((count: Int) -> Unit)? {
        return onCountSelectListener
    }

    fun setOnTouchFinishListenr(listener: (() -> Unit)?) {
        onTouchFinishListener = listener
    }

    fun getOnTouchFinishListenr(): (() -> Unit)? {
        return onTouchFinishListener
    }

    fun setFloatText(text: CharSequence?) {
        binding.tvFloatText.text = text
    }

    fun setPawCount(pawCount: Int) {
        this.pawCount = pawCount
    }

    fun getPawCount(): Int {
        return pawCount
    }

    /**
     * Only stores the flag and enables the bar view. The dot tint refreshes on the next
     * `updateDotImage` call.
     */
    fun setTouchEnable(enable: Boolean) {
        this.touchEnabled = enable
        binding.vBar.isEnabled = enable
    }
}
