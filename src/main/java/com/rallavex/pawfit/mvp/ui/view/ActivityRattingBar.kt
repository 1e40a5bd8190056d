/*
 * Draws a row of five paw bitmaps as a rating from 0 to 5. Each slot first gets the background
 * paw, then the filled paw on top: in full if the rating covers that slot, or only its left part,
 * cut by the fractional remainder, for the slot the rating ends in. setRating clamps the value and
 * calls invalidate, so onDraw always reads a value in range. onMeasure sizes the view to its
 * content only under AT_MOST.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getBitmap
import com.rallavex.pawfit.ext.getBitmapScaledHeight
import com.rallavex.pawfit.ext.getBitmapScaledWidth

class ActivityRattingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                       defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val count = 5
    /**
     * Written only by setRating, which keeps it between 0 and count.
     */
    private var rating = 0f // 0 - 5
    private val padding by lazy {
        dpToPxInView(4f)
    }
    private val icon by lazy {
        getBitmap(R.drawable.ic_goal_count_paw1)
    }
    private val bgIcon by lazy {
        getBitmap(R.drawable.ic_goal_count_paw2)
    }
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val destRect = RectF()
    private val srcRect = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = 0
        for (i in 0 until count) {
            canvas.drawBitmap(bgIcon, left.toFloat(), 0f, paint)
            // For rating 3.4, slots 0 to 2 pass this test and draw full, slot 3 takes the partial
            // branch, and slot 4 shows only the background paw.
            if (i + 1 <= rating) {
                canvas.drawBitmap(icon, left.toFloat(), 0f, paint)
            } else if(rating > i.toFloat() && rating <= (i+1).toFloat()) {
                val radio = rating - i
                // Draw only the fractional part of the icon.
                val right = 0 + icon.width.times(radio).toInt()
                srcRect.set(0, 0, right, icon.height)
                destRect.set(left.toFloat(), 0f, (left + icon.width.times(radio)), icon.height.toFloat())
                canvas.drawBitmap(icon, srcRect, destRect, paint)
            }
            // Slots therefore start at x = 0, w+p, 2(w+p) and so on, where w is the bitmap width
            // and p is the padding.
            left += icon.width + padding
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec);
        val heightSize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(
                if (widthMode == MeasureSpec.AT_MOST) {
                    // Five icon widths plus four gaps between them; EXACTLY and UNSPECIFIED specs
                    // take the given size instead.
                    icon.getBitmapScaledWidth() * count + (count - 1) * padding
                } else {
                    widthSize
                },
                if (heightMode == MeasureSpec.AT_MOST) {
                    icon.getBitmapScaledHeight()
                } else {
                    heightSize
                }
        )
    }

    fun getRating(): Float {
        return rating
    }

    fun setRating(rating: Float) {
        // Out-of-range input is pulled to the nearest end, so 7 becomes 5 and -1 becomes 0.
        this.rating = rating.coerceAtLeast(0f).coerceAtMost(count.toFloat())
        invalidate()
    }

}
