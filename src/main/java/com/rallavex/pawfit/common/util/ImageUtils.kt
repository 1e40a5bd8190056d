package com.rallavex.pawfit.common.util

import android.graphics.BitmapFactory
import android.net.Uri

object ImageUtils {

    fun isValidImage(uri: Uri): Boolean{
        //检查图片格式
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds only the bounds are filled in; no bitmap is returned
        BitmapFactory.decodeFile(uri.path, options)
        // A non-positive width means the file could not be decoded as an image.
        return options.outWidth > 0
    }

}
