/*
 * Shrinks the hint of an edit field so that its widest line fits the width left after horizontal
 * padding. Each real size change passes the current hint to fitText. fitText searches for a size
 * on a private copy of the view's paint, using measureWidth. It then either restores the captured
 * default size or rewrites the hint as a span carrying the smaller size.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.ext.pxToDpForView
import kotlin.math.max

// 传入的defStyleAttr不生效，固定使用editTextStyle
class FontFitEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, android.R.attr.editTextStyle) {

    private val mTestPaint: Paint by lazy {
        Paint().also {
            it.set(paint)
        }
    }
    private val defaultTextSize: Float by lazy { textSize }

    private fun measureWidth(text: String): Float {
        var width = 0.0f
        // Splits on newlines and drops trailing empty pieces, so "ab\n\n" measures only "ab" and
        // an empty string gives 0.
        text.split("\n")
            .dropLastWhile {
                it.isEmpty()
            }.toTypedArray().forEach {
                width = max(mTestPaint.measureText(it), width)
            }
        return width
    }


    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        if (w == oldW && h == oldH) {
            return
        }

        fitText(hint?.toString() ?: "", w)
    }

    private fun fitText(text: String, widthInput: Int) {
        if (widthInput <= 0) {
            return
        }
        if (text.isEmpty()) {
            return
        }
        val targetWidth = widthInput - paddingLeft - paddingRight
        if (targetWidth <= 2) {
            return
        }
        mTestPaint.set(paint)
        mTestPaint.textSize = defaultTextSize
        if (measureWidth(text) <= targetWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
            hint = text
            return
        }

        // Example: a default of 40 px narrows the 2..40 range in about seven halvings until the
        // gap is at most 0.5, and lo stays the largest tried size that measured narrower than the
        // target, or 2 if none did.
        var lo = 2.0f
        var hi = defaultTextSize
        while (hi - lo > 0.5f) {
            val mid = (hi + lo) / 2f
            mTestPaint.textSize = mid
            if (measureWidth(text) >= targetWidth) {
                hi = mid
            } else {
                lo = mid
            }
        }

        // Only the hint gets the smaller size here; the view's own text size is left unchanged on
        // this path.
        hint = TextStyleBuilder()
            .appendText(text)
            .addTextSize(this.pxToDpForView(lo.toInt()).toInt())
            .toSpannable()
    }
}
