/*
 * Compresses photos with the Luban library into the app's storage directory and returns the
 * outcome as a SuspendResult. compressFile first checks on the IO dispatcher that the file decodes
 * as an image. compressUri copies the Uri to a temp file and compresses that copy without the
 * check. Both end in compressWith, which turns Luban's listener callbacks into one suspended
 * result.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.formatFileSize
import com.rallavex.pawfit.mvp.model.SuspendResult
import com.rallavex.pawfit.mvp.model.exceptions.NotSupportMimeTypeError
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object CompressPhotoHolder {
    // Decodes only the image bounds to check that the file is a readable image.
    private fun isReadableImage(file: File): Boolean {
        return try {
            if (!file.exists() || !file.canRead()) {
                AppLog.warn("File not accessible")
                return false
            }

            // inJustDecodeBounds makes decodeStream read only the header and fill outWidth and
            // outHeight without allocating pixels. A file BitmapFactory cannot decode leaves them
            // non-positive, so a text file renamed to .jpg yields false.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            FileInputStream(file).use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }

            val isValid = options.outWidth > 0 && options.outHeight > 0

            if (!isValid) {
                AppLog.warn("Invalid image file")
            }

            isValid

        } catch (e: Exception) {
            // Any Exception, such as a failure opening the stream, is logged and reported as not
            // an image rather than thrown.
            AppLog.error("Error validating image file: ${AppLog.getStackTrace(e)}")
            false
        }
    }

    suspend fun compressUri(context: Context, path: Uri): SuspendResult<File> {
        // A null copy ends the call with an Error before Luban is started.
        val tempFile = StoreConstant.copyUriToTempFile(context, path)
            ?: return SuspendResult.Error(IllegalStateException("Unable to copy uri to temp file"))
        return compressWith(context) { builder ->
            builder.load(tempFile)
        }
    }

    suspend fun compressFile(context: Context, file: File): SuspendResult<File> {
        AppLog.debug("compressPhoto, before ${file.formatFileSize()} ")
        return if (suspendIsValidImageFile(file)) {
            compressWith(context) { builder -> builder.load(file) }
        } else {
            SuspendResult.Error(NotSupportMimeTypeError())
        }
    }

    /**
     * Suspends until Luban calls onSuccess or onError, then resumes with Content or Error.
     * suspendCoroutine does not react to cancellation, so a cancelled caller still waits for a
     * callback. ignoreBy(200) is Luban's size threshold in kilobytes, below which it skips
     * compression.
     */
    private suspend fun compressWith(
        context: Context,
        function: (Luban.Builder) -> Unit
    ): SuspendResult<File> = suspendCoroutine { continuation ->

        Luban.with(context)
            .apply(function)
            .ignoreBy(200)
            .setFocusAlpha(false)
            .setTargetDir(StoreConstant.storageDir.absolutePath)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    AppLog.debug("compressPhoto, after ${file.formatFileSize()}")
                    continuation.resume(SuspendResult.Content(file))
                }

                override fun onError(e: Throwable) {
                    AppLog.debug("compressPhoto, after ${AppLog.getStackTrace(e)}")
                    continuation.resume(SuspendResult.Error(e))
                }
            }).launch()
    }

    private suspend fun suspendIsValidImageFile(file: File): Boolean {
        return try {
            // The bounds decode reads the file, so it runs on the IO dispatcher instead of the
            // caller's thread.
            withContext(Dispatchers.IO) {
                isReadableImage(file)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it still reaches the caller instead of becoming false.
            throw e
        } catch (e: Throwable) {
            // isReadableImage already catches Exception, so only other Throwables, such as Errors,
            // reach this branch.
            AppLog.error("Error isValidImageFile : ${AppLog.getStackTrace(e)}")
            false
        }
    }

    /**
     * Blocking variant that decodes on the calling thread.
     */
    fun isValidImageFile(file: File): Boolean {
        return try {
            isReadableImage(file)
        } catch (e: Throwable) {
            AppLog.error("Error isValidImageFile : ${AppLog.getStackTrace(e)}")
            false
        }
    }
}
