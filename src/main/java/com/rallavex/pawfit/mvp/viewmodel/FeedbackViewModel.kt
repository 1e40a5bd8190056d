/*
 * Compresses and uploads each attached image, then sends the feedback data with the resulting
 * image URLs through the repository. The work runs in viewModelScope, so it stops when the view
 * model is cleared. Results are reported as success or error values tagged with this class's tags,
 * on the live data from the base view model.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.App
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.SuspendResult
import com.rallavex.pawfit.mvp.model.exceptions.UploadFileFileException
import com.rallavex.pawfit.mvp.model.jsonbean.FeedbackData
import com.rallavex.pawfit.mvp.model.jsonbean.ImageWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.feedback.FeedbackRepository
import com.rallavex.pawfit.mvp.ui.holder.CompressPhotoHolder
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch
import java.util.UUID

class FeedbackViewModel(private val feedbackRepository: FeedbackRepository):TagStatusNoLiveViewModel() {
    companion object {
        const val SUCCESS_TAG = "UploadFeedbackSuccess"
        const val ERROR_TAG = "UploadFeedbackError"
    }

    /**
     * The current user is read on the first call to getUserRecord and reused for every later
     * upload from this view model.
     */
    private val userLazy = lazy {
        currentUser
    }

    private fun getUserRecord(): UserRecord {
        return userLazy.value
    }

    fun uploadFeedback(
        feedbackData: FeedbackData,
        uploadFileViewModel: UploadFileViewModel,
        images: List<ImageWrapper>,
    ) {
        viewModelScope.launch {
            val urls: List<String> = images.mapToAwaitAll {
                when (it) {
                    is ImageWrapper.FileImage -> CompressPhotoHolder.compressFile(App.instance, it.file)
                    is ImageWrapper.UriImage -> CompressPhotoHolder.compressUri(App.instance, it.uri)
                }.let { result ->
                    val icon = StoreConstant.feedbackPath("${System.currentTimeMillis()}_${UUID.randomUUID()}.jpg")
                    when (result) {
                        is SuspendResult.Content -> {
                            val uploadResult = uploadFileViewModel.uploadFileSuspend(result.value, icon, true)
                            // The upload returns a pair, and its first value is kept only when the
                            // second is null; otherwise this image maps to an empty string.
                            uploadResult.first.takeIf { uploadResult.second == null } ?: ""
                        }
                        else ->""
                    }
                }
            }
            // An empty url means the image could not be compressed or uploaded
            if (urls.any { it.isEmpty() }) {
                // One failed image cancels the whole submission, and the repository is never
                // called.
                errorLiveData.setValue(TagThrowable(ERROR_TAG, UploadFileFileException()))
                return@launch
            }
            suspendRequest {
                feedbackRepository.uploadFeedback(
                    getUserRecord(),
                    feedbackData,
                    urls,
                )
            }.let {
                // A Content response of any payload type counts as success, and only the tag is
                // reported.
                when(it) {
                    is HttpResponse.Content<*> -> successLiveData.setValue(TagSuccess(SUCCESS_TAG))
                    is HttpResponse.Error -> errorLiveData.setValue(TagThrowable(ERROR_TAG, it.error))
                }
            }
        }
    }
}
