package com.rallavex.pawfit.ext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

fun Canvas.drawTextAtCenter(
    text: String,
    rectF: RectF,
    paint: Paint
) {

    val fontMetrics = paint.fontMetrics
    // baseline that centers the text vertically in rectF
    val y = (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2
    // Centres horizontally only when paint.textAlign is CENTER.
    drawText(text, rectF.centerX(), y, paint)
}

fun Canvas.drawTextCentered(
    text: String,
    rectF: RectF,
    paint: Paint
) {

    val fontMetrics = paint.fontMetrics
    // x is the left edge, which is correct only with LEFT alignment.
    val x: Float = rectF.centerX() - paint.measureTextWidths(text) / 2
    // baseline that centers the text vertically in rectF
    val y =
        (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2
    drawText(text, x, y, paint)
}

/**
 * 计算合适的 x
 */
fun Canvas.drawTextRightAligned(text: String, rectF: RectF, paint: Paint) {
    // This changes the caller's paint, and the change persists after the call.
    paint.textAlign = Paint.Align.LEFT

    val fontMetrics = paint.fontMetrics
    val x: Float = rectF.right - paint.measureTextWidths(text)
    // baseline that centers the text vertically in rectF
    val y =
        (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2
    drawText(text, x, y, paint)
}
