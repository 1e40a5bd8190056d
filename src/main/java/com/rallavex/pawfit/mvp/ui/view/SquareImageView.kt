/*
 * Image view whose height is forced to its measured width, with a scale property that scales it
 * uniformly on both axes.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, view: Int = 0
) : AppCompatImageView(context, attributeSet, view) {

    /**
     * Setting scale writes scaleX and scaleY together.
     */
    var scale = 1.0f
        set(value) {
            scaleX = value
            scaleY = value
            field = value
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Whatever height the parent allowed is replaced by the measured width.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
