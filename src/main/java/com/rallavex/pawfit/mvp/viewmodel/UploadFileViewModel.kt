/*
 * Uploads a file by one of two routes. When alwaysAllow() is true or auth is not required, it
 * starts a TransferUtility upload and suspends in awaitUploadResult until the transfer listener
 * reports an outcome, for at most 30 seconds. Otherwise it passes the current user's uid and sid
 * to FileUploadUtils.upload. uploadFileSuspend returns the outcome to its caller as a pair.
 * uploadFile runs the same steps in viewModelScope and posts the name to uploadUrlResult or the
 * throwable to errorLiveData.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.FileUploadUtils
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.runSafely
import com.rallavex.pawfit.mvp.model.exceptions.UploadFileFileException
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.IErrorNoLiveDataOwner
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class UploadFileViewModel(
    private val transferUtility: TransferUtility,
    private val fileUploadUtils: FileUploadUtils,
) : ViewModel(), IErrorNoLiveDataOwner by ErrorNoLiveDataOwner() {
    companion object {
        const val TAG = "UploadFileViewModel"
    }

    val uploadUrlResult = NoLiveData<String>()

    /**
     * The lazy delegate reads currentUser only when an authenticated upload first touches
     * userRecord, then keeps that record for the life of the view model.
     */
    private val userLazy = lazy { currentUser }
    private val userRecord: UserRecord by userLazy

    /**
     * Returns (true, null) on COMPLETED, (false, exception) on a failure state or onError, and
     * (false, IOException) when the 30-second wait runs out.
     */
    suspend fun awaitUploadResult(observer: TransferObserver): Pair<Boolean, Throwable?> {
        // The listener can fire more than one terminal callback, for example FAILED followed by
        // onError. This flag lets only the first one resume the continuation.
        var isResumed = false
        // If no terminal callback arrives within 30,000 ms, withTimeoutOrNull cancels the
        // suspension and yields null.
        val onProgressChangedResult = withTimeoutOrNull(30_000L) {
            suspendCancellableCoroutine<Pair<Boolean, Throwable?>> {
                val continuation = ContinuationWrapper(it)
                observer.setTransferListener(object : TransferListener {
                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                        AppLog.debug("onProgressChanged $id $bytesCurrent $bytesTotal")
                    }

                    override fun onStateChanged(id: Int, state: TransferState) {
                        AppLog.debug("onProgressChanged $id $state")
                        when (state) {
                            TransferState.COMPLETED -> {
                                if (!isResumed) {
                                    continuation.resume(true to null)
                                    isResumed = true
                                }
                            }

                            // Waiting for the network counts as a failure here, the same as
                            // CANCELED or FAILED. The transfer is cancelled rather than left to
                            // restart later.
                            TransferState.PENDING_NETWORK_DISCONNECT, TransferState.CANCELED, TransferState.FAILED, TransferState.WAITING_FOR_NETWORK -> {
                                transferUtility.cancel(id)
                                if (!isResumed) {
                                    continuation.resume(false to UploadFileFileException())
                                    isResumed = true
                                }
                            }

                            else -> {}
                        }
                    }

                    override fun onError(id: Int, ex: Exception) {
                        AppLog.debug("onProgressChanged $id ${ex?.message}")
                        if (!isResumed) {
                            continuation.resume(false to (ex ?: UploadFileFileException()))
                            isResumed = true
                        }
                    }
                })
            }
        }
        AppLog.debug("onProgressChanged result end")
        if (onProgressChangedResult == null) {
            // timed out: drop the pending transfer
            runSafely {
                transferUtility.cancel(observer.id)
            }
            // A timeout is reported as a failure carrying a plain IOException.
            return false to IOException()
        }
        return onProgressChangedResult
    }

    /**
     * @return first url second is error
     */
    suspend fun uploadFileSuspend(
        file: File,
        fileName: String,
        requireAuth: Boolean = true
    ): Pair<String, Throwable?> {
        // On the TransferUtility route the first value is always fileName, even on failure. For
        // example, a failed "a.jpg" gives ("a.jpg", exception). On the authenticated route it is
        // the name returned by the server, or "" with the caught throwable.
        return if (alwaysAllow() || !requireAuth) {
            val observer = transferUtility.upload(fileName, file)
            val (success, ex) = awaitUploadResult(observer)
            if (success) fileName to null
            else fileName to ex
        } else {
            try {
                val userId = userRecord.uid
                val token = userRecord.sid
                val newFileName =
                    fileUploadUtils.upload(file, fileName, userId, token)
                // A null name throws NullPointerException, which the catch below turns into ("",
                // e).
                newFileName!! to null
            } catch (e: Throwable) {
                return "" to e
            }
        }
    }

    /**
     * Returns at once. The outcome arrives later through uploadUrlResult or errorLiveData.
     */
    fun uploadFile(file: File, url: String, requireAuth: Boolean = true) {
        viewModelScope.launch {
            if (alwaysAllow() || !requireAuth) {
                val observer = transferUtility.upload(url, file)
                val (success, ex) = awaitUploadResult(observer)
                // Success needs both the flag and a null error. A failure without an exception is
                // posted as an IOException.
                if (success && ex == null) {
                    uploadUrlResult.setValue(url)
                } else {
                    errorLiveData.setValue(ex ?: IOException())
                }
            } else {
                try {
                    val userId = userRecord.uid
                    val token = userRecord.sid
                    val newFileName =
                        fileUploadUtils.upload(file, url, userId, token)
                    // Posts the name returned by FileUploadUtils, which is not necessarily the url
                    // passed in.
                    uploadUrlResult.setValue(newFileName)
                } catch (e: Throwable) {
                    // Any throwable lands here, including one raised while reading userRecord.
                    errorLiveData.setValue(e)
                }
            }
        }
    }
}
