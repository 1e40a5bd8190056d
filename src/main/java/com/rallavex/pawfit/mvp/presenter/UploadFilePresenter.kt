/*
 * Uploads a file and reports progress and the outcome to an upload view, choosing one of two
 * upload routes. When alwaysAllow() returns true or useFileUploadUtils is false, the file goes
 * through TransferUtility, whose listener callbacks are turned into an Observable of LoadStatus.
 * Otherwise fileUploadUtils.upload runs on the IO dispatcher inside an Rx Single, using the
 * current user's uid and sid. Both routes deliver results on the main thread, dismiss the optional
 * loading dialog before reporting, and register their Disposable so disposing the presenter stops
 * the work.
 */
package com.rallavex.pawfit.mvp.presenter

import androidx.compose.runtime.internal.StabilityInferred
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.FileUploadUtils
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.formatFileSize
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.UploadFileContract
import com.rallavex.pawfit.mvp.model.jsonbean.LoadStatus
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import java.io.File

@StabilityInferred(parameters = 0)
class UploadFilePresenter constructor(private val view: UploadFileContract.IView,
                                      private val transferUtility: TransferUtility,
                                      private val fileUploadUtils: FileUploadUtils) :
        UploadFileContract.Presenter,IDisposables by IDisposablesImpl(){

    companion object{
        const val TAG = "UploadFilePresenter"
    }

    /**
     * Resolved from currentUser on first access and then kept, so a later user change is not seen;
     * only the fileUploadUtils route reads it.
     */
    private val user: UserRecord by lazy { currentUser }

    override fun uploadFile(file: File, path: String, showLoading: Boolean, useFileUploadUtils: Boolean) {
        if (showLoading){
            view.showLoadingDialog(getString2(R.string.msg_requesting), null)

        }
        Logger.d("uploadFile: ${file.formatFileSize()}")
        // Short-circuit order means alwaysAllow() alone forces the TransferUtility route, whatever
        // useFileUploadUtils says.
        if (alwaysAllow() || !useFileUploadUtils) {
            val disposable = Observable.create<LoadStatus> { emitter ->
                val observer = transferUtility.upload(path, file)
                // Registered before the listener, so disposing the subscription detaches the
                // listener and cancels a transfer that has not reached COMPLETED, CANCELED or
                // FAILED; cancelling an already finished transfer is skipped.
                emitter.setCancellable {
                    observer.cleanTransferListener()
                    if (observer.state !in setOf(TransferState.COMPLETED, TransferState.CANCELED, TransferState.FAILED)) {
                        transferUtility.cancel(observer.id)
                    }
                }
                observer.setTransferListener(object : TransferListener {
                    override fun onError(id: Int, ex: Exception) {
                        emitter.onError(ex ?: RuntimeException(getString2(R.string.error_send_request)))
                    }

                    override fun onStateChanged(id: Int, state: TransferState) {
                        when (state) {
                            TransferState.COMPLETED -> {
                                emitter.onComplete()
                            }
                            // Network waits are treated as failures rather than paused transfers,
                            // so the caller sees an error instead of an upload that stalls
                            // silently.
                            TransferState.CANCELED,
                            TransferState.FAILED,
                            TransferState.PENDING_NETWORK_DISCONNECT,
                            TransferState.WAITING_FOR_NETWORK
                            -> {
                                // Once disposed, the emitter must not receive onError, because
                                // RxJava would pass an undeliverable error to its global handler.
                                // Cancelling by id stops a waiting transfer from resuming later.
                                if (!emitter.isDisposed) {
                                    transferUtility.cancel(id)
                                    emitter.onError(RuntimeException(getString2(R.string.error_send_request)))
                                }
                            }
                            else -> {
                                // Nothing
                            }

                        }
                    }

                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                        // Every progress callback becomes one LoadStatus item, for example (id,
                        // 512000, 1024000) at half way; the subscriber ignores these items.
                        emitter.onNext(LoadStatus(id, bytesCurrent, bytesTotal))
                    }
                })
            }.observeOnMainThread().subscribe({
                //Nothing Here
            }, {
                AppLog.errorTagged(TAG, AppLog.getStackTrace(it))

                if (showLoading) {
                    view.dismissLoadingDialog()

                }
                view.showFail("UploadFileFail", it.getErrorMessage())
            }, {
                // Reached only on TransferState.COMPLETED, through emitter.onComplete().
                complete(path, showLoading)
            })
            // Tracked so the cancellable above runs when the presenter's disposables are cleared.
            addDisposable(disposable)
        }else {
            val disposable = rxSingle(Dispatchers.IO) {
                val resultPath = fileUploadUtils.upload(file, path, user.uid, user.sid)
                // A null result throws here, so it reaches the error callback below instead of the
                // success one.
                resultPath!!
            }.observeOnMainThread().subscribe({
                AppLog.infoTagged(TAG,"complete url = $path")

                if (showLoading){
                    view.dismissLoadingDialog()
                }
                // Receives the path returned by fileUploadUtils, while the log line above still
                // prints the requested path.
                view.showUploadError(it)
                view.showSuccess("UploadFileSuccess",null)
            }, {
                AppLog.errorTagged(TAG, AppLog.getStackTrace(it))

                if (showLoading) {
                    view.dismissLoadingDialog()
                }

                view.showFail("UploadFileFail", it.getErrorMessage())
            })
            addDisposable(disposable)
        }
    }

    /**
     * Success handler for the TransferUtility route; it gets the requested key path because that
     * route returns no result value.
     */
    private fun complete(path : String, showLoading: Boolean){
        AppLog.infoTagged(TAG,"complete url = $path")

        if (showLoading){
            view.dismissLoadingDialog()
        }
        view.showUploadError(path)
        view.showSuccess("UploadFileSuccess",null)
    }
}
