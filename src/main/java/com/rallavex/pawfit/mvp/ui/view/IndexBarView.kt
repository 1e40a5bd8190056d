/*
 * Vertical letter index bar. onDraw centers the items in a narrow right-hand column and, while a
 * letter is pressed or fading, draws a large bubble with that letter in the middle of the view. A
 * touch listener maps the touch y to an item index, tracks the selected item and reports each
 * newly pressed letter. Releasing starts a 600 ms fade that animates the bubble opacity from 1 to
 * 0. onDraw sets itemsTop and itemsLeft, which hit testing reads, so touches resolve correctly
 * only after a draw at the current size.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.drawTextAtCenter
import com.rallavex.pawfit.ext.getColorInView

class IndexBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shared by every instance through the companion and cast to IndexBarView, so it must only
         * be set on this view.
         */
        private val onTouch = View.OnTouchListener { view, event ->
            view as IndexBarView
            // ACTION_DOWN is taken only if x reaches the item column (minus its left padding) and
            // y lands on an item. Returning false refuses the gesture, so its later MOVE and UP
            // events are not delivered here. ACTION_CANCEL also maps to -1.
            val index = when (event.action) {
                MotionEvent.ACTION_UP -> -1
                MotionEvent.ACTION_DOWN -> {
                    if (event.x < view.itemsLeft - view.pl) // 说明按在了非列表区域，应该不再处理事件
                        return@OnTouchListener false
                    else view.indexAt(event.y).takeIf { it != -1 } ?: return@OnTouchListener false
                }
                // Moving off the items yields -1. This goes through the else branch, which clears
                // the selection and hides the bubble immediately, without a fade or a callback. A
                // cancel takes the same path.
                MotionEvent.ACTION_MOVE -> view.indexAt(event.y)
                else -> -1
            }
            // Acts only when the index changes, so moving within one item neither redraws nor
            // notifies again.
            if (index != view.selectedIndex) {
                // Stops a running fade so it no longer overwrites the bubble opacity.
                view.animator?.cancel()
                if (index == -1 && event.action == MotionEvent.ACTION_UP) {
                    // 如果是发生了取消事件 那么隐藏气泡
                    view.fadingLetter = view.pressedLetter
                    val updateListener = ValueAnimator.AnimatorUpdateListener { animation ->
                        view.alpha = animation.animatedValue as Float
                        // Only the bubble area is redrawn on each animation frame.
                        view.invalidate(view.currentRect)
                    }
                    val animator = ValueAnimator.ofFloat(1f, 0f).apply {
                        addUpdateListener(updateListener)
                        interpolator = LinearInterpolator()
                        duration = 600
                    }
                    animator.start()
                    view.animator = animator
                } else {
                    view.alpha = 1f
                    view.fadingLetter = null // 如果不是取消事件，状态会变为显示，那么解决动画的残影
                    view.invalidate(view.currentRect)
                }
                view.selectedIndex = index
                // index is within items here, because indexAt rejects anything outside 0 until
                // items.size.
                view.pressedLetter = if (index == -1) null else view.items[index]
                view.pressedLetter?.let {
                    // Only newly pressed letters are reported; clearing the selection is not.
                    view.indexChangeListener?.invoke(it)
                }
            }
            true
        }
    }

    private var animator: ValueAnimator? = null
    /**
     * Bubble opacity from 0 to 1. It is applied to the circle and big-letter paints only; the item
     * column always draws fully opaque.
     */
    private var alpha = 0f
    private var viewWidth = 0
    private var viewHeight = 0
    private var itemsTop = 0
    private var itemsBottom = 0
    private var itemsLeft = 0f
    private var pressedLetter: String? = null
    private var fadingLetter: String? = null

    private var indexChangeListener: ((String) -> Unit)? = null

    var items: List<String> = listOf()
        set(value) {
            field = value
            invalidate()
        }

    private val pr by lazy { dpToPxInView(4f) }
    private val pl by lazy { dpToPxInView(4f) }

    private val textPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@IndexBarView.getColorInView(R.color.colorPrimaryDark)
            textSize = dpToPxInView(11f).toFloat()
            textAlign = Paint.Align.CENTER
            letterSpacing = 0f
        }
    }

    private val circlePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@IndexBarView.getColorInView(R.color.colorIndexBar)
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    private val letterPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@IndexBarView.getColorInView(R.color.white)
            textSize = dpToPxInView(32f).toFloat()
            textAlign = Paint.Align.CENTER
            letterSpacing = 0f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
    }

    private val itemRect = RectF()

    private val itemWeight by lazy { dpToPxInView(15f) }
    private val itemHeight by lazy { dpToPxInView(16f) }

    private var selectedIndex = -1

    private val letterRect = RectF()
    private val currentRect = Rect()

    /**
     * Example: with itemsTop 100 and itemHeight 48px, y=150 gives (50/48).toInt() = 1. The result
     * is -1 until a size is known or when the index falls outside items.
     */
    private fun indexAt(y: Float): Int {
        return ((y - itemsTop) / itemHeight).toInt().takeIf {
            viewHeight != 0 && it >= 0 && it < items.size
        } ?: -1
    }

    private val currentLetterRadius by lazy { dpToPxInView(50f) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pressedLetter != null || fadingLetter != null) {
            drawLetterBubble(canvas)
            pressedLetter?.let {
                canvas.drawTextAtCenter(it, letterRect, letterPaint)
            }
            fadingLetter?.let {
                canvas.drawTextAtCenter(it, letterRect, letterPaint)
            }
        }
        // The bubble can draw before a size is known, but the column layout needs viewHeight.
        if (viewHeight == 0) return
        val totalHeight = items.size * itemHeight
        // Centers the column vertically: 10 items at 48px fill 480px, so in an 800px view itemsTop
        // is 160.
        itemsTop = (viewHeight - totalHeight) / 2
        // The column is itemWeight wide and right-aligned, pr from the view's right edge.
        itemsLeft = (viewWidth - itemWeight) - pr.toFloat()
        var top = itemsTop.toFloat()
        items.forEach {
            val bottom = top + itemHeight
            itemRect.set(itemsLeft, top, viewWidth - pr.toFloat(), bottom)
            canvas.drawTextAtCenter(it, itemRect, textPaint)
            top = bottom
        }
        itemsBottom = itemsTop + itemHeight * items.size
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h

        // The bubble's bounds are a square of side twice the radius, centered in the view.
        // letterRect copies it so the letter is centered in the same circle.
        val start = w / 2 - currentLetterRadius
        val top = h / 2 - currentLetterRadius
        currentRect.set(
            start, top, start + currentLetterRadius * 2, top + currentLetterRadius * 2
        )
        letterRect.set(currentRect)
    }

    init {
        setOnTouchListener(onTouch)
    }

    // 绘制气泡背景，字母由调用方绘制
    private fun drawLetterBubble(canvas: Canvas) {
        // Both paints follow the fade, so the circle and its letter disappear together.
        circlePaint.alpha = (alpha * 255).toInt()
        letterPaint.alpha = (alpha * 255).toInt()
        canvas.drawCircle(
            letterRect.left + currentLetterRadius,
            letterRect.top + currentLetterRadius,
            currentLetterRadius.toFloat(),
            circlePaint
        )
    }

    fun setOnIndexChangeListener(listener: (String) -> Unit) {
        indexChangeListener = listener
    }
}
