/*
 * Renders a View into a Bitmap by measuring it, laying it out at the origin and drawing it on a
 * cleared canvas, keeping the bitmap in the view's tag so later renders can reuse it. A separate
 * extension scales any Bitmap by one factor on both sides.
 */
package com.rallavex.imap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View

internal object ViewUtils {
    // 支持一个View重复绘制
    fun View.drawToBitmap(widthMeasureSpec: Int? = null, heightMeasureSpec: Int? = null, forceNew: Boolean = true): Bitmap {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val tagKey = R.id.cacheBitmapKey
        var result = getTag(tagKey) as? Bitmap
        // A null spec becomes UNSPECIFIED, letting the view take whatever size it measures itself
        // at.
        val w = widthMeasureSpec ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = heightMeasureSpec ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(w, h)
        layout(0, 0, measuredWidth, measuredHeight)
        // The cached bitmap is reused only when forceNew is false and its size still matches the
        // laid-out view; with the default forceNew, a new bitmap is created on every call.
        if (result == null || result.width != width || result.height != height || forceNew) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            setTag(tagKey, result)
        }
        val c = Canvas(result)
        // Clearing matters when a cached bitmap is reused, or the previous render would show
        // through transparent areas.
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        draw(c)
        return result
    }
}

/**
 * A copy of this [Bitmap] scaled by [scale] on both sides, at least one pixel each.
 */
fun Bitmap.scaleBitmap(scale: Float): Bitmap {
    val w = (width * scale).toInt().coerceAtLeast(1)
    val h = (height * scale).toInt().coerceAtLeast(1)
    return Bitmap.createScaledBitmap(this, w, h, true)
}
