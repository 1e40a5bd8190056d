/*
 * Drawable helpers that gray out or tint a mutated drawable, or render one into a new bitmap.
 */
package com.rallavex.pawfit.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.toGrayscale(): Drawable {
    // mutate() keeps the color filter from reaching other drawables that share this one's constant
    // state.
    val drawable = mutate()
    val cm = ColorMatrix()
    cm.setSaturation(0f)
    drawable.colorFilter = ColorMatrixColorFilter(cm)
    return drawable
}

fun Drawable.tint(@ColorInt color: Int): Drawable {
    val drawable = mutate()
    DrawableCompat.setTint(drawable, color)
    return drawable
}

fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight
): Bitmap {
    // Opaque drawables use RGB_565, which takes two bytes per pixel and has no alpha; all others
    // use ARGB_8888.
    val config = if (opacity != PixelFormat.OPAQUE) {
        Bitmap.Config.ARGB_8888
    } else {
        Bitmap.Config.RGB_565
    }
    val bitmap = Bitmap.createBitmap(width, height, config)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, width, height)
    draw(canvas)
    return bitmap
}
