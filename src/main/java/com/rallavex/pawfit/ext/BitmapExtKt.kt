/*
 * A cheap blank check for bitmaps that samples one corner pixel instead of scanning the whole
 * image.
 */
package com.rallavex.pawfit.ext

import android.graphics.Bitmap
import android.graphics.Color

/**
 * 判断位图是否为空白：已回收或左上角像素为黑色
 */
fun Bitmap.isBlankBitmap(): Boolean {
    // Checked first because getPixel on a recycled bitmap throws.
    if (isRecycled) {
        return true
    }
    val p = getPixel(0, 0)
    return p == Color.BLACK
}
