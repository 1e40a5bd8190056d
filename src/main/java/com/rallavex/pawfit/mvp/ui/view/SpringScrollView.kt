/*
 * Adds rubber-band overscroll to a nested scroll view. When the user drags past the top or bottom
 * of the content, the view moves itself by a fraction of the finger travel, up to a cap. On
 * release a spring pulls translationY back to 0. touchStartY of 0 means no edge drag is in
 * progress: the first move at an edge sets it, and lifting, cancelling or reversing direction
 * clears it. The listener hears the offset and its cap for top pulls, during the drag and on each
 * spring frame.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import kotlin.math.max
import kotlin.math.min

class SpringScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "SpringScrollView"
    }

    /**
     * Springs translationY back to 0 whenever it is started.
     */
    private val springAnimation: SpringAnimation

    /**
     * Remembers which edge the last drag pulled from, so spring frames are reported only after top
     * pulls.
     */
    private var scrollingDown = true

    var maxHeaderOffset = 1000f

    var maxFooterOffset = 1000f

    /**
     * Share of finger travel applied as translation: 0.5 turns a 200 px drag into a 100 px offset.
     */
    var persent = 0.5f

    private var touchStartY = 0f

    private var scrollListener: ((offsetConsumed: Float, maxOffset: Float) -> Unit)? = null

    init {
        springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, 0f).apply {
            addUpdateListener { _, value, velocity ->
                if (scrollingDown) {
                    scrollListener?.invoke(value, maxHeaderOffset)
                }
            }
        }
        // A damping ratio below 1 lets the view overshoot slightly before settling.
        springAnimation.spring.apply {
            stiffness = 800f
            dampingRatio = 0.7f
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val head = getScrollY()
                val dis = ev.rawY
                if (getScrollY() <= 0) {//顶部时的触摸移动
                    if (touchStartY == 0f) {
                        springAnimation.cancel()
                        touchStartY = ev.rawY//设置初始y轴位置
                    }
                    if (ev.rawY - touchStartY >= 0) {
                        // Example: a 300 px downward drag with persent 0.5 gives 150, capped at
                        // maxHeaderOffset.
                        translationY =
                            min((ev.rawY - touchStartY) * persent, maxHeaderOffset)
                        scrollListener?.invoke(translationY, maxHeaderOffset)
                        scrollingDown = true
                        // Consuming the move keeps the scroll view from scrolling while the
                        // overscroll is shown.
                        return true
                    } else {//反向拖动，重置起点
                        // The event then falls through to normal scrolling.
                        touchStartY = 0f
                        springAnimation.cancel()
                        translationY = 0f
                    }
                } else if (scrollY + height >= getChildAt(0).measuredHeight) {
                    if (touchStartY == 0f) {
                        springAnimation.cancel()
                        touchStartY = ev.rawY
                    }
                    if (ev.rawY - touchStartY <= 0) {
                        // A negative translation moves the view up, floored at -maxFooterOffset;
                        // footer pulls are not reported to the listener.
                        translationY =
                            max((ev.rawY - touchStartY) * persent, -maxFooterOffset)
                        scrollingDown = false
                        return true
                    } else {//反向拖动，重置起点
                        touchStartY = 0f
                        springAnimation.cancel()
                        translationY = 0f
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The spring starts only if the view is displaced, and touchStartY is cleared so
                // the next gesture begins fresh.
                if (translationY != 0f) {
                    springAnimation.start()
                }
                touchStartY = 0f
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Keeps a single listener; a new call replaces the previous one.
     */
    fun setOnScrollChangeListener(listener: (offsetConsumed: Float, maxOffset: Float) -> Unit) {
        this.scrollListener = listener
    }
}
