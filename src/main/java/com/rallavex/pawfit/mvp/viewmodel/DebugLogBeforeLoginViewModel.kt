/*
 * Packages the debug log archive and sends it to S3 through TransferUtility under a pre-login log
 * path. Both upload overloads launch in viewModelScope and run suspendUpload. It skips the
 * transfer when the repository's stored time falls within the throttle window. Otherwise it
 * uploads on the IO dispatcher and records the time on success. Results go either to the success
 * or error LiveData under fixed tags, or to a callback the caller supplies.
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

class DebugLogBeforeLoginViewModel(
    private val transferUtility: TransferUtility,
    private val recordDataRepository: RecordDataRepository
) : TagStatusNoLiveViewModel() {

    /**
     * Evaluated on first access, so every upload from this ViewModel instance reuses the same
     * timestamp and therefore the same object key.
     */
    private val uploadTag by lazy { System.currentTimeMillis() }

    /**
     * Any exception from flushing, exporting, copying or uploading is logged and returned as
     * HttpResponse.Error instead of thrown, so suspendUpload only ever receives a result.
     */
    private suspend fun uploadToAws(): HttpResponse<String> = try {
        FileLog.flush()
        val debugLog = FileLog.exportArchive()
        // Keeps a copy of the archive in the app's files root directory; the upload below still
        // sends the originally exported file.
        FileOperator.copyFileToDir(debugLog.canonicalPath, StoreConstant.filesRootDir.canonicalPath)
        val awsPath = "rallavex/users/pre_login_logs/tr1/android_log/log_$uploadTag.zip"
        val awsResponse = TransFileUtils.uploadAWSFile(transferUtility, awsPath, debugLog)
        awsResponse
    } catch (e: Throwable) {
        AppLog.errorTagged(LOG_TAG, AppLog.getStackTrace(e))
        HttpResponse.Error(e)
    }

    private suspend fun suspendUpload(callback: (Throwable?) -> Unit) {
        // The window is 8 × 60 × 60 × 1000 = 28,800,000 ms; a stored time one hour ago gives a
        // 3,600,000 ms gap, so the upload is skipped.
        val now = System.currentTimeMillis()
        // Uploads at most once every eight hours; otherwise reports success after a short pause
        if (now - recordDataRepository.getLastTrackTime() < 8 * 60 * 60 * 1000) {
            delay(1000)
            callback(null)
            return
        }
        val result = withContext(Dispatchers.IO) { uploadToAws() }
        if (result is HttpResponse.Content) {
            // Stores the time captured before the upload started, not the time it finished.
            recordDataRepository.setLastUploadTime(now)
            callback(null)
        } else if (result is HttpResponse.Error) {
            callback(result.error)
        }
    }

    fun upload() {
        viewModelScope.launch {
            suspendUpload { throwable ->
                if (throwable == null) {
                    // setValue is allowed because viewModelScope runs this on the main dispatcher.
                    successLiveData.setValue(TagSuccess(UPLOAD_SUCCESS_TAG))
                } else {
                    errorLiveData.setValue(TagThrowable(UPLOAD_ERROR_TAG, throwable))
                }
            }
        }
    }

    /**
     * The caller handles the outcome itself; no LiveData is updated on this path.
     */
    fun upload(callback: (Throwable?) -> Unit) {
        viewModelScope.launch {
            suspendUpload(callback)
        }
    }

    companion object {
        const val LOG_TAG = "DebugLogBeforeLogin"
        const val UPLOAD_SUCCESS_TAG = "UploadLogSuccess"
        const val UPLOAD_ERROR_TAG = "UploadLogError"
    }
}
