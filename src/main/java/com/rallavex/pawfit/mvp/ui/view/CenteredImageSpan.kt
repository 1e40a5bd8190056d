/*
 * Draws the drawable inline so its middle lines up with the middle of the font's ascent-to-descent
 * band, and stretches the line's font metrics whenever the image is taller than the text.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/** An image in a line of text, centred on the text's height rather than sitting on its baseline. */
class CenteredImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val font = paint.fontMetricsInt
            val centre = (font.descent + font.ascent) / 2
            // The font's ascent is negative, so the centre sits above the baseline. With ascent
            // -40, descent 10 and a 60 px image, centre is -15, ascent becomes -45 and descent 15.
            fm.ascent = minOf(font.ascent, centre - bounds.height() / 2)
            fm.descent = maxOf(font.descent, centre + bounds.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val font = paint.fontMetricsInt
        // The drawable's top is placed half its height above the text's centre line.
        val transY = y + (font.descent + font.ascent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
