/*
 * Fits a text size to a width or a box by bisection, and sums per-character text widths.
 */
package com.rallavex.pawfit.ext

import android.graphics.Paint

fun Paint.setTextSizeToFitWidth(
    defTextSize: Float,
    text: String,
    maxWidth: Float,
) {
    textSize = defTextSize
    val defWidth = measureText(text)
    if (defWidth <= maxWidth) {
        return
    }
    // Bisects between defTextSize and 2 until the gap is at most 0.5; from 20 the gap halves from
    // 18 to 0.28 in six passes.
    var max = defTextSize
    var min = 2f
    while (max - min > 0.5f) {
        val mid = (max+min)/2
        textSize = mid
        val newWidth = measureText(text)
        if (newWidth >= maxWidth) {
            max = mid
        } else {
            min = mid
        }
    }
    // Ends on the largest tried size narrower than maxWidth, or on 2 if none was, even if 2 is
    // still too wide.
    textSize = min
}

fun Paint.setTextSizeToFitBounds(
    defTextSize: Float,
    text: String,
    maxWidth: Float,
    maxHeight: Float,
) {
    textSize = defTextSize
    val defWidth = measureText(text)
    val defHeight = fontMetrics.let { it.descent - it.ascent }
    if (defWidth <= maxWidth && defHeight <= maxHeight) {
        return
    }
    var max = defTextSize
    var min = 2f
    while (max - min > 0.5f) {
        val mid = (max+min)/2
        textSize = mid
        val newWidth = measureText(text)
        val newHeight = fontMetrics.let { it.descent - it.ascent }
        if (newWidth <= maxWidth && newHeight <= maxHeight) {
            min = mid
        } else {
            max = mid
        }
    }
    // Width and ascent-to-descent height must both fit, and equality counts as fitting here.
    textSize = min
}

fun Paint.measureTextWidths(chars: String?) : Float {
    if (chars.isNullOrEmpty()) {
        return 0f
    }
    val arr = FloatArray(chars.length)
    getTextWidths(chars,arr)
    return arr.sum()
}
