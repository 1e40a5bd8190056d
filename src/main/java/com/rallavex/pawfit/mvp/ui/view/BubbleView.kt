/*
 * Draws a white speech bubble with a light shadow: a rounded rectangle plus a triangular pointer
 * on one of four sides, all filled in one drawPath call. direction picks the side and
 * offsetOfCenter slides the pointer along it; both setters call invalidate, so the next onDraw
 * rebuilds the single shared path from the canvas size. The body is inset by padding on every side
 * and shortened by the pointer height on the pointer's side, and rectF keeps the body's bounds
 * from the last draw.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.rallavex.pawfit.ext.dpToPxInView

open class BubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val shadowColor: Int by lazy {
        // Black at alpha 50 out of 255, roughly 20% opacity.
        Color.argb(50, 0, 0, 0)
    }
    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
            .apply {
                color = Color.WHITE
                // Shadow blur radius 6 px, shifted 2 px right and 2 px down.
                setShadowLayer(6.0f, 2.0f, 2.0f, shadowColor)
            }
    }
    /**
     * These three sizes are each converted from 8 dp to pixels once, on first use.
     */
    private val padding: Int by lazy { dpToPxInView(8.0f) }
    private val radius: Int by lazy { dpToPxInView(8.0f) }
    private val triHeight: Int by lazy { dpToPxInView(8.0f) }

    /**
     * Reused across draws and reset before each rebuild, so onDraw allocates no new Path.
     */
    private val path = Path()

    /**
     * Meant to hold a DIRECTION_* constant; any value other than TOP or BOTTOM takes the
     * horizontal branch, and there anything but RIGHT puts the pointer on the left.
     */
    var direction = DIRECTION_BOTTOM
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Pixel shift of the pointer from the centre of its side; positive moves it right or down. It
     * is not limited to the body's length.
     */
    var offsetOfCenter = 0.0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Holds the body rectangle of the most recent draw and stays all zeros until the first onDraw.
     */
    val rectF = RectF(0.0f, 0.0f, 0.0f, 0.0f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = canvas.width
        val height = canvas.height
        // the arrow half-base is triHeight / 1.73 (≈ √3), giving a 60° tip
        if (direction == DIRECTION_BOTTOM || direction == DIRECTION_TOP) {
            // Example with height 100, padding 8 and triHeight 8: bottom is 84, so a BOTTOM bubble
            // has its body at y 8 to 84 and its tip at y 92; for TOP the offset of 8 moves the
            // body to 16 to 92 and the tip to y 8.
            val bottom = (height - padding - triHeight).toFloat()
            val right = (width - padding).toFloat()

            val offset =
                when (direction) {
                    DIRECTION_TOP -> triHeight
                    else -> 0
                }
            path.reset()
            rectF.set(
                padding.toFloat(), (padding + offset).toFloat(), right, bottom + offset
            )
            // The triangle becomes a second contour of the same path whose base lies on the body's
            // edge, so one fill and one shadow cover both.
            path.addRoundRect(rectF, radius.toFloat(), radius.toFloat(), Path.Direction.CW)

            if (direction == DIRECTION_BOTTOM) {
                // width / 2 is integer division, so on an odd width the tip sits half a pixel left
                // of centre; with triHeight 8 the base spans about 4.62 px either side of the tip.
                path.moveTo(
                    width / 2 - triHeight / 1.73f + offsetOfCenter,
                    (height - padding - triHeight).toFloat()
                )
                path.lineTo(width / 2 + offsetOfCenter, (height - padding).toFloat())
                path.lineTo(
                    width / 2 + triHeight / 1.73f + offsetOfCenter,
                    (height - padding - triHeight).toFloat()
                )
            } else {
                path.moveTo(
                    width / 2 - triHeight / 1.73f + offsetOfCenter, (padding + triHeight).toFloat()
                )
                path.lineTo(width / 2 + offsetOfCenter, padding.toFloat())
                path.lineTo(
                    width / 2 + triHeight / 1.73f + offsetOfCenter, (padding + triHeight).toFloat()
                )
            }

            path.close()
            canvas.drawPath(path, paint)
        } else {
            val bottom = (height - padding).toFloat()
            // For horizontal pointers the width loses triHeight instead, and LEFT moves the body
            // right by triHeight so the pointer fits between padding and the body.
            val right = (width - padding - triHeight).toFloat()

            val offset =
                when (direction) {
                    DIRECTION_LEFT -> triHeight
                    else -> 0
                }

            path.reset()
            rectF.set(
                (padding + offset).toFloat(), padding.toFloat(), (right + offset).toFloat(), bottom
            )
            path.addRoundRect(rectF, radius.toFloat(), radius.toFloat(), Path.Direction.CW)

            if (direction == DIRECTION_RIGHT) {
                path.moveTo(
                    (width - padding - triHeight).toFloat(),
                    height / 2 - triHeight / 1.73f + offsetOfCenter
                )
                path.lineTo((width - padding).toFloat(), height / 2 + offsetOfCenter)
                path.lineTo(
                    (width - padding - triHeight).toFloat(),
                    height / 2 + triHeight / 1.73f + offsetOfCenter
                )
            } else {
                path.moveTo(
                    (padding + triHeight).toFloat(),
                    height / 2 - triHeight / 1.73f + offsetOfCenter
                )
                path.lineTo(padding.toFloat(), height / 2 + offsetOfCenter)
                path.lineTo(
                    (padding + triHeight).toFloat(),
                    height / 2 + triHeight / 1.73f + offsetOfCenter
                )
            }

            path.close()

            canvas.drawPath(path, paint)
        }
    }

    companion object {
        const val DIRECTION_LEFT = 1
        const val DIRECTION_TOP = 2
        const val DIRECTION_RIGHT = 3
        const val DIRECTION_BOTTOM = 4
    }

}
