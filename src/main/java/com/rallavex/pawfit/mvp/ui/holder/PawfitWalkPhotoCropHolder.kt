/*
 * Makes square 50×50 thumbnails from an image file or from the first frame of a video file. For an
 * image it first reads only the bounds and picks a power-of-two sample size that keeps the decoded
 * bitmap larger than the target. It then decodes at that size and lets ThumbnailUtils scale and
 * crop the result. For a video it takes the frame at time zero and crops it the same way.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import java.io.File

object PawfitWalkPhotoCropHolder {
    /**
     * 缩略图大小
     */
    const val THUMBNAIL_SIZE = 50

    const val JPEG_QUALITY = 90


    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int { // 源图片的高度和宽度
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            val halfHeight = height / 2
            val halfWidth = width / 2
            // 在保证解析出的bitmap宽高分别大于目标尺寸宽高的前提下，取可能的inSampleSize的最大值
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * 创建图片缩略图
     * @param originFile 图片文件
     */
    fun createImageThumbnail(originFile: File): Bitmap {
        val options = BitmapFactory.Options()
        // 不去真的解析图片，只是获取图片的头部信息，包含宽高等；
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(originFile.path, options)
        // 计算缩放比le
        options.inSampleSize = calculateInSampleSize(options, THUMBNAIL_SIZE, THUMBNAIL_SIZE)
        // 把options.inJustDecodeBounds 设回false，正式读取Bitmap
        options.inJustDecodeBounds = false
        val originBitmap = BitmapFactory.decodeFile(originFile.path, options)
        //利用Bitmap对图像进行裁剪
        return ThumbnailUtils.extractThumbnail(originBitmap, THUMBNAIL_SIZE, THUMBNAIL_SIZE)
    }

    /**
     * 获取视频缩略图
     * @param videoFile 视频文件
     */
    fun createVideoThumbnail(videoFile: File): Bitmap {
        val retriever = MediaMetadataRetriever()
        // The time is in microseconds, so 0 takes the frame at the very start of the video. The
        // retriever is released once the frame is read.
        val firstFrame = try {
            retriever.setDataSource(videoFile.absolutePath)
            retriever.getFrameAtTime(0L)
        } finally {
            retriever.release()
        }
        return ThumbnailUtils.extractThumbnail(
            firstFrame,
            THUMBNAIL_SIZE,
            THUMBNAIL_SIZE
        )
    }
}
