/*
 * Downloads an S3 object into a local file through TransferUtility and reports the outcome to the
 * view. The transfer is wrapped in an Observable whose listener turns progress into LoadStatus
 * items and completion into onComplete. Failure-like states and listener errors become onError.
 * The subscriber shows "DownloadFileMiss" for a 404 AmazonS3Exception, "DownloadFileFail" for
 * other errors and "DownloadFileSuccess" on completion. The subscription is registered through the
 * delegated IDisposables.
 */
package com.rallavex.pawfit.mvp.presenter

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.AmazonS3Exception
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.DownloadAWSFileContract
import com.rallavex.pawfit.mvp.model.jsonbean.LoadStatus
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import java.io.File

class DownloadAWSFilePresenter(
    private val view: DownloadAWSFileContract.IView,
    private val transferUtility: TransferUtility,
) : DownloadAWSFileContract.Presenter, IDisposables by IDisposablesImpl() {

    companion object {
        const val TAG: String = "DownloadAwsFile"
    }

    override fun downloadAwsFile(url: String, file: File) {

        val disposable =
            Observable.create<LoadStatus> { emitter ->
                val downloadUtility = transferUtility.download(url, file)

                downloadUtility.setTransferListener(object : TransferListener {
                    override fun onStateChanged(id: Int, state: TransferState) {
                        Logger.t(TAG).i("status = $state")
                        when (state) {
                            TransferState.COMPLETED -> {
                                emitter.onComplete()
                            }
                            // Waiting or disconnected network states count as failures. The
                            // transfer is cancelled by its id rather than left to resume, and the
                            // stream ends with the generic send-request error.
                            TransferState.CANCELED, TransferState.FAILED, TransferState.WAITING_FOR_NETWORK, TransferState.PENDING_NETWORK_DISCONNECT -> {
                                // Once the subscriber has disposed, this check prevents cancelling
                                // the transfer and emitting an error to a stream that no longer
                                // listens.
                                if (!emitter.isDisposed) {
                                    transferUtility.cancel(id)
                                    emitter.onError(RuntimeException(getString2(R.string.error_send_request)))
                                }

                            }
                            else -> {
                            }
                        }
                    }

                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                        emitter.onNext(LoadStatus(id, bytesCurrent, bytesTotal))
                    }

                    override fun onError(id: Int, ex: Exception) {
                        emitter.onError(ex ?: RuntimeException(getString2(R.string.error_send_request)))
                    }
                })
            }
                .subscribe(
                    {},
                    {
                        if (it is AmazonS3Exception && it.statusCode == 404) {
                            // this mean nothing in aws
                            view.showFail("DownloadFileMiss", it.getErrorMessage())
                        } else {
                            // Both branches pass the view the message from getErrorMessage. Only
                            // the tag differs, which lets the view tell a missing object from any
                            // other failure.
                            view.showFail("DownloadFileFail", it.getErrorMessage())
                        }
                    },
                    {
                        view.showSuccess("DownloadFileSuccess")
                    }
                )
        addDisposable(disposable)
    }

}
