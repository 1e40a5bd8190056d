/*
 * Helpers that change how an ImageView draws its content: setting or clearing a tint list through
 * ImageViewCompat, swapping a shared desaturating color filter in and out, and skipping bitmaps
 * that are null or recycled.
 */
package com.rallavex.pawfit.ext

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.widget.ImageViewCompat

fun ImageView.clearTint() {
    ImageViewCompat.setImageTintList(this, null)
}

/**
 * Built on first use and shared by every view, so all greyed views hold the same filter object.
 */
private val greyFilter by lazy {
    ColorMatrix().apply {
        setSaturation(0F)
    }.let {
        ColorMatrixColorFilter(it)
    }
}

fun ImageView.setGrey(isGrey: Boolean) {
    if (isGrey) {
        colorFilter = greyFilter
    } else {
        colorFilter = null
    }
}

fun ImageView.setBitmapIfValid(bitmap: Bitmap?) {
    if (bitmap == null || bitmap.isRecycled) {
        setImageBitmap(null)
    } else {
        setImageBitmap(bitmap)
    }
}

fun ImageView.setTintRes(@ColorRes color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(this.getColorInView(color)))
}

fun ImageView.setTintColor(@ColorInt color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}
