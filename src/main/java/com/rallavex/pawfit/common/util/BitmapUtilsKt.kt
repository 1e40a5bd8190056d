/*
 * Renders a Drawable into a new Bitmap, by default at its intrinsic size, with an alpha channel
 * unless the drawable reports itself opaque; a drawable with no intrinsic size reports -1, so
 * createBitmap throws unless explicit sizes are passed.
 */
@file:JvmName("BitmapUtilsKt")

package com.rallavex.pawfit.common.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * 将 Drawable 绘制为指定尺寸的 Bitmap，默认使用其固有尺寸
 */
fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight
): Bitmap {
    val bitmap = Bitmap.createBitmap(
        width, height,
        if (opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
    )
    val canvas = Canvas(bitmap)
    // setBounds changes the drawable's own bounds, and they stay changed after this returns.
    setBounds(0, 0, width, height)
    draw(canvas)
    return bitmap
}
