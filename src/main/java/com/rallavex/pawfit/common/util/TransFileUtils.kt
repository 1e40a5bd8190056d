/*
 * Suspend wrappers around two callback-based transfers: an S3 upload through TransferUtility and a
 * plain HTTP download through OkHttp. Each one suspends with suspendCancellableCoroutine and wraps
 * the continuation in ContinuationWrapper. It then resumes from the library callback with
 * HttpResponse.Content on success or HttpResponse.Error otherwise, so callers branch on the result
 * type instead of catching exceptions.
 */
package com.rallavex.pawfit.common.util

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.HttpCodeException
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 文件上传下载工具类
 */
object TransFileUtils {
    const val TAG = "TransFileUtils"

    /**
     * 上传aws文件到服务器
     */
    suspend fun uploadAWSFile(
        transferUtility: TransferUtility, key: String, file: File
    ): HttpResponse<String> = suspendCancellableCoroutine { cancellable ->
        val con = ContinuationWrapper(cancellable)
        // Starts the transfer under the given key. The listener attached below decides when the
        // coroutine resumes.
        val upload = transferUtility.upload(key, file)

        upload.setTransferListener(object : TransferListener {
            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

            }

            // Only COMPLETED and the four failure or network-loss states resume the coroutine.
            // Every other state passes through and leaves it suspended.
            override fun onStateChanged(id: Int, state: TransferState) {
                when (state) {
                    TransferState.COMPLETED -> {
                        // Success carries the key the file was uploaded under.
                        con.resume(HttpResponse.Content(key))
                    }

                    TransferState.FAILED, TransferState.CANCELED, TransferState.WAITING_FOR_NETWORK, TransferState.PENDING_NETWORK_DISCONNECT -> {
                        // Losing the network counts as failure: the transfer is cancelled rather
                        // than left waiting. The error is delivered only while the coroutine's
                        // context is still active.
                        if (con.context.isActive) {
                            transferUtility.cancel(id)
                            con.resume(
                                HttpResponse.Error(
                                    RuntimeException(
                                        getString2(
                                            R.string.error_send_request
                                        )
                                    )
                                )
                            )
                        }
                    }

                    else -> {
                    }
                }
            }

            override fun onError(id: Int, ex: Exception) {
                // Transfer errors are passed through as the Error's exception.
                con.resume(
                    HttpResponse.Error(
                        ex ?: RuntimeException(
                            getString2(
                                R.string.error_send_request
                            )
                        )
                    )
                )
            }

        })

    }

    /**
     * 下载一般服务器文件
     */
    suspend fun downloadFile(url: String, file: File): HttpResponse<File> {
        AppLog.infoTagged(
            TAG, "start download $url"
        )
        return suspendCancellableCoroutine { cancellable ->
            val con = ContinuationWrapper(cancellable)
            // A new client with 60-second connect, read and write timeouts is built for every
            // download.
            val client =
                OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(
                    60, TimeUnit.SECONDS
                ).writeTimeout(60, TimeUnit.SECONDS).build()

            val request = Request.Builder().url(url).build()
            val call = client.newCall(request)
            // enqueue runs the request on OkHttp's dispatcher threads, so both callbacks,
            // including the file write, run off the calling thread.
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
                    con.resume(HttpResponse.Error(e))
                }

                override fun onResponse(call: Call, response: Response) {
                    AppLog.infoTagged(
                        TAG,
                        "onResponse ${response.code} $response"
                    )
                    when (response.code) {
                        200 -> {
                            val inputStream =
                                response.body?.byteStream()
                            // A 200 response without a body resolves as IllegalArgumentException.
                            // The return stops before the copy.
                            if (inputStream == null) {
                                con.resume(
                                    HttpResponse.Error(
                                        IllegalArgumentException()
                                    )
                                )
                                return
                            }
                            try {
                            // Closing the body stream through use releases the response body.
                            // FileOutputStream truncates any existing file, and its use block
                            // closes it before Content is delivered, so the caller gets a fully
                            // written file.
                            inputStream.use { input ->
                                if (!file.exists()) {
                                    file.createNewFile()
                                }
                                val fos = FileOutputStream(file)
                                fos.use { output ->
                                    var b = input.read()
                                    // Copies one byte per read until read returns -1 at the end of
                                    // the stream.
                                    while (b != -1) {
                                        output.write(b)
                                        b = input.read()
                                    }
                                }
                                con.resume(
                                    HttpResponse.Content(
                                        file
                                    )
                                )
                            }
                            } catch (e: IOException) {
                                // IOExceptions from file creation or the copy go through
                                // onFailure, so they are logged and reported the same way as
                                // network failures.
                                onFailure(call, e)
                            }
                        }

                        // Forbidden and not-found are both reported as NotFound. In the non-200
                        // branches the body is never read, so the response is closed explicitly.
                        403, 404 -> {
                            response.close()
                            con.resume(HttpResponse.Error(HttpCodeException.NotFound))
                        }

                        else -> {
                            response.close()
                            // Any other status, including other 2xx codes such as 206, becomes
                            // Unknown.
                            con.resume(HttpResponse.Error(HttpCodeException.Unknown))
                        }
                    }
                }

            })
        }
    }

}
