package com.rallavex.pawfit.common.util

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Writes bitmaps to files.
 */
object ImageSaveUtils {

    /**
     * Saves the bitmap as a jpg in the file, replacing what was there.
     */
    @JvmStatic
    fun saveBitmapToCache(file: File, bitmap: Bitmap) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
    }
}
