/*
 * Downloads a URL into a local file and reports the outcome to a callback as true or false. The
 * OkHttp call runs asynchronously inside an Observable, and results are delivered on the main
 * thread through observeOnMainThread. onFailure, a non-successful status, a missing body and an
 * IOException while copying each end as an error, which the subscriber turns into false. The
 * subscription is registered through the delegated IDisposables.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.mvp.contract.DownloadFileContract
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadFilePresenter(private val view: DownloadFileContract.IView)
    : DownloadFileContract.Presenter, IDisposables by IDisposablesImpl(){
    companion object {
        const val TAG ="DownloadFilePresenter"
    }

    /**
     * The callback gets true only after the whole body has been copied into file, and false for
     * any error.
     */
    override fun downloadFile(url: String, file: File, callback: (Boolean) -> Unit) {
        AppLog.infoTagged(TAG,"start download ${url}")
        // A new OkHttpClient with 60-second connect, read and write timeouts is built each time
        // the Observable is subscribed.
        val observable = Observable.create<Boolean> { emitter ->
            val client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

            val request = Request.Builder().url(url).build()

            // enqueue returns at once, so the emitter is driven from OkHttp's callback thread
            // rather than the caller's.
            client.newCall(request).enqueue(object : Callback{
                override fun onFailure(call: Call, e: IOException) {
                    AppLog.errorTagged(TAG,AppLog.getStackTrace(e))
                    emitter.onError(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-successful status is reported as an error; otherwise the body is written
                    // to the file and reported as true.
                    AppLog.infoTagged(TAG,"onResponse ${response.code} $response")
                    if (!response.isSuccessful) {
                        response.close()
                        emitter.onError(IOException("HTTP ${response.code}"))
                        return
                    }
                    // A null body is reported as an IllegalArgumentException with no message, so
                    // the callback receives false.
                    val inputStream = response.body?.byteStream() ?:  let {
                        emitter.onError(IllegalArgumentException())
                        return
                    }
                    try {
                        inputStream.use {
                            if (!file.exists()) {
                                file.createNewFile()
                            }
                            // FileOutputStream is opened without append, so any existing contents
                            // of file are replaced rather than extended.
                            val outputStream = FileOutputStream(file)
                            outputStream.use {
                                // Copies one byte at a time until read returns -1 at end of
                                // stream.
                                var bit = inputStream.read()

                                while (bit != -1) {
                                    outputStream.write(bit)
                                    bit = inputStream.read()
                                }
                            }

                            // Emitted after the output stream is closed by use, so the file is fully
                            // written when the callback sees true.
                            emitter.onNext(true)
                            emitter.onComplete()
                        }
                    } catch (e: IOException) {
                        AppLog.errorTagged(TAG,AppLog.getStackTrace(e))
                        // tryOnError: closing the streams may fail after onComplete already ran.
                        emitter.tryOnError(e)
                    }
                }
            } )
        }.observeOnMainThread()
        val disposable = observable.subscribe({
            callback.invoke(it)
        },{
            it.printStackTrace()
            callback.invoke(false)
        })

        addDisposable(disposable)
    }
}
