/*
 * Crops a bitmap to the smallest rectangle holding every fully opaque pixel. It scans the pixel
 * array inward from each of the four edges and copies the remaining area into a new ARGB_8888
 * bitmap.
 */
package com.rallavex.pawfit.common.util.glide

import android.graphics.Bitmap

object TrimPicTransform {
    const val ALPHA_MASK = -0x1000000
    /**
     * A pixel counts as opaque only when its alpha byte is 0xFF, so semi-transparent borders are
     * trimmed as well.
     */
    fun isOpaque(pixel: Int) = pixel and ALPHA_MASK == ALPHA_MASK

    fun trim(img: Bitmap): Bitmap {
        val width = img.width
        val height = img.height
        val pixels = IntArray(width * height)
        var trimmed = img
        img.getPixels(pixels, 0, width, 0, 0, width, height)
        var left = 0
        var right = width - 1
        var top = 0
        var bottom = height - 1
        // Each edge moves inward while its row or column has no opaque pixel
        loop@ for (y in 0..<height) {
            for (x in 0..<width) {
                if (isOpaque(pixels[y * width + x])) break@loop
            }
            top = y + 1
        }
        loop@ for (y in height - 1 downTo 0) {
            for (x in 0..<width) {
                if (isOpaque(pixels[y * width + x])) break@loop
            }
            bottom = y - 1
        }
        loop@ for (x in 0..<width) {
            for (y in 0..<height) {
                if (isOpaque(pixels[y * width + x])) break@loop
            }
            left = x + 1
        }
        loop@ for (x in width - 1 downTo 0) {
            for (y in 0..<height) {
                if (isOpaque(pixels[y * width + x])) break@loop
            }
            right = x - 1
        }
        val trimmedWidth = right - left + 1
        val trimmedHeight = bottom - top + 1
        // If no pixel is opaque, top passes bottom and the original bitmap is returned unchanged.
        // For example, a 4x3 image that is opaque only at (1,1) gives left, right, top and bottom
        // all equal to 1, so the 1x1 result is copied from offset 1*4+1=5 with stride 4.
        if (trimmedWidth > 0 && trimmedHeight > 0) {
            trimmed = Bitmap.createBitmap(trimmedWidth, trimmedHeight, Bitmap.Config.ARGB_8888)
            trimmed.setPixels(pixels, top * width + left, width, 0, 0, trimmedWidth, trimmedHeight)
        }
        return trimmed
    }
}
