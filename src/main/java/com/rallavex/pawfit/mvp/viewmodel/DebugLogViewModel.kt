/*
 * Exports the app's log archive and uploads it to S3 through the injected TransferUtility, at most
 * once per 12-hour window. Both upload overloads launch in viewModelScope and hand off to
 * suspendUpload. It checks the repository's last track time, runs uploadToAws on the IO
 * dispatcher, and stores a new time only after success. The no-argument overload reports through
 * the inherited success and error LiveData, tagged with the companion constants; the other passes
 * the outcome to the caller, with null meaning success.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.FileLog
import com.rallavex.pawfit.common.util.FileOperator
import com.rallavex.pawfit.common.util.TransFileUtils
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugLogViewModel(
    private val transferUtility: TransferUtility,
    private val recordDataRepository: RecordDataRepository
) : TagStatusNoLiveViewModel() {

    companion object {
        const val uploadSuccessTag = "UploadLogSuccess"
        const val uploadErrorTag = "UploadLogError"
        const val TAG = "DebugLogViewModel"
    }

    /**
     * Builds the archive, copies it into the files root directory and uploads it under the
     * "log.zip" android log key. Any throwable is logged under TAG and returned as
     * HttpResponse.Error rather than thrown.
     */
    private suspend fun uploadToAws(): HttpResponse<String> {
        return try {
            val file = FileLog.exportArchive()
            file.canonicalPath
            FileOperator.copyFileToDir(
                file.canonicalPath,
                StoreConstant.filesRootDir.canonicalPath
            )
            StoreConstant.filesRootDir.canonicalPath
            StoreConstant.toAbsoluteUrl(StoreConstant.androidLogPath("log.zip"))
            val uploadRes = TransFileUtils.uploadAWSFile(
                transferUtility,
                StoreConstant.androidLogPath("log.zip"), file
            )
            uploadRes.describe()
            uploadRes.toString()
            uploadRes
        } catch (throwable: Throwable) {
            AppLog.errorTagged(TAG,AppLog.getStackTrace(throwable))
            HttpResponse.Error(throwable)
        }
    }

    private suspend fun suspendUpload(
        callback: (Throwable?) -> Unit,
    ){
        // The time is read once, so the value saved on success is the same moment the throttle
        // check compared against.
        val currentTime = System.currentTimeMillis()
        recordDataRepository.getLastTrackTime()
        // Less than 12 hours since the last time: report success without uploading
        if (currentTime - recordDataRepository.getLastTrackTime() < 12 * 3600 * 1000) {
            delay(1000)
            callback(null)
            return
        }

        val res = withContext(Dispatchers.IO) {
            uploadToAws()
        }

        if (res is HttpResponse.Content) {
            // Only a Content response advances the last track time, so after an Error the next
            // call tries the upload again at once.
            recordDataRepository.setLastTrackTime(currentTime)
            callback(null)
        } else if (res is HttpResponse.Error) {
            callback(res.error)
        }
    }

    fun upload() {
        // viewModelScope runs on the main dispatcher and withContext returns there, so setValue is
        // called on the main thread.
        viewModelScope.launch {
            suspendUpload {
                if (it == null) {
                    successLiveData.setValue(TagSuccess(uploadSuccessTag))
                } else {
                    errorLiveData.setValue(TagThrowable(uploadErrorTag, it))
                }

            }
        }
    }

    fun upload(callback: (Throwable?) -> Unit) {
        viewModelScope.launch {
            suspendUpload(callback)
        }
    }
}
