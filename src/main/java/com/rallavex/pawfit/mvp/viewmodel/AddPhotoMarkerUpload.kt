/*
 * Prepares a captured photo or video for upload and hands it to the view model's addPhotoMarker.
 * Photos are compressed first, videos are used as they are. A thumbnail is then drawn from the
 * chosen file, saved locally, and combined with newly generated remote paths in a
 * ReUploadFileData. Failures are reported through errorLiveData with a tag rather than thrown.
 */
package com.rallavex.pawfit.mvp.viewmodel

import android.graphics.Bitmap
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.ImageSaveUtils
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.formatFileSize
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.model.SuspendResult
import com.rallavex.pawfit.mvp.model.exceptions.MsgThrowable
import com.rallavex.pawfit.mvp.model.exceptions.NotSupportMimeTypeError
import com.rallavex.pawfit.mvp.model.exceptions.UploadFileFileException
import com.rallavex.pawfit.mvp.model.jsonbean.ReUploadFileData
import com.rallavex.pawfit.mvp.model.jsonbean.ReUploadFileList
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.holder.CompressPhotoHolder
import com.rallavex.pawfit.mvp.ui.holder.PawfitWalkPhotoCropHolder
import java.io.File

internal suspend fun addPhotoMarkerUpload(
    mediaFile: File,
    viewModel: PawfitWalkViewModel,
    pets: List<IWalkPet>,
) {
    try {
        val time = System.currentTimeMillis()
        // Example: "clip.mp4" counts as a video and skips compression; any other name is treated
        // as a photo.
        val isVideo = mediaFile.name.endsWith("mp4")
        val uploadFile: File
        if (isVideo) {
            uploadFile = mediaFile
        } else {
            val compressPhotoResult = CompressPhotoHolder.compressFile(getAppContext(), mediaFile)

            if (compressPhotoResult is SuspendResult.Content) {
                uploadFile = compressPhotoResult.value
            } else {
                // A result that is neither Content nor Error gives a null error and falls through
                // to the generic upload message.
                val error = (compressPhotoResult as? SuspendResult.Error)?.error
                if (error is NotSupportMimeTypeError) {
                    viewModel.errorLiveData.setValue(
                        TagThrowable(
                            "ErrorUploadResource",
                            MsgThrowable(getString2(R.string.not_support_mime_type))
                        )
                    )
                } else {
                    viewModel.errorLiveData.setValue(
                        TagThrowable("ErrorUploadResource", UploadFileFileException())
                    )
                }
                // Nothing has been saved yet at this point, so no thumbnail file is left behind.
                return
            }
        }

        // Built from uploadFile, so a photo's thumbnail comes from the compressed copy.
        val thumbFile: Bitmap = if (isVideo) {
            PawfitWalkPhotoCropHolder.createVideoThumbnail(uploadFile)
        } else {
            PawfitWalkPhotoCropHolder.createImageThumbnail(uploadFile)
        }
        // Example: with time 42 the cached thumbnail is named "thumb_42.jpg".
        val thumbCache = StoreConstant.storageFile("thumb_" + time + ".jpg")
        ImageSaveUtils.saveBitmapToCache(thumbCache, thumbFile)

        val pair = if (isVideo) StoreConstant.newVideoPaths() else StoreConstant.newPhotoPaths()
        // The first value is the media's remote path, the second the thumbnail's; ReUploadFileData
        // takes the thumbnail's pair first.
        val (fileDir, filePath) = pair
        AppLog.debug("uploadFile.size ${uploadFile.formatFileSize()}")
        val uploadData = ReUploadFileData(pets, thumbCache, filePath, uploadFile, fileDir)
        val uploadFileList = ReUploadFileList(uploadData)
        viewModel.addPhotoMarker(uploadFileList)
    } catch (e: Throwable) {
        // Catches any throwable from compression, thumbnail creation, saving, path generation or
        // addPhotoMarker, tagging it ErrorAddMediaMarker, unlike the compression failures above.
        viewModel.errorLiveData.setValue(TagThrowable("ErrorAddMediaMarker", e))
    }
}
