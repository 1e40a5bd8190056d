// Plain stand-in for the AWS S3 TransferUtility (a host service, no S3 here): uploads copy the file
// into a bucket folder under the app's files, downloads copy it back.
package com.amazonaws.mobileconnectors.s3.transferutility

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.AmazonS3Exception
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class TransferUtility private constructor(context: Context) {
    private val bucket = File(context.filesDir, "s3")
    private val main = Handler(Looper.getMainLooper())
    private val worker = Executors.newSingleThreadExecutor()
    private val observers = HashMap<Int, TransferObserver>()

    fun upload(key: String, file: File): TransferObserver = transfer(key) { file.copyTo(File(bucket, key), true) }

    fun download(key: String, file: File): TransferObserver = transfer(key) {
        val stored = File(bucket, key)
        if (!stored.isFile) throw AmazonS3Exception("The specified key does not exist.", 404)
        stored.copyTo(file, true)
    }

    fun cancel(id: Int): Boolean {
        val observer = observers.remove(id) ?: return false
        if (observer.state == TransferState.COMPLETED) return false
        observer.emit({ it.onStateChanged(id, TransferState.CANCELED) }, TransferState.CANCELED)
        return true
    }

    private fun transfer(key: String, work: () -> File): TransferObserver {
        val id = ids.incrementAndGet()
        val observer = TransferObserver(id, key)
        observers[id] = observer
        worker.execute {
            main.post { observer.emit({ it.onStateChanged(id, TransferState.IN_PROGRESS) }, TransferState.IN_PROGRESS) }
            try {
                val length = work().length()
                main.post {
                    if (observer.state == TransferState.CANCELED) return@post
                    observer.emit({ it.onProgressChanged(id, length, length) })
                    observer.emit({ it.onStateChanged(id, TransferState.COMPLETED) }, TransferState.COMPLETED)
                }
            } catch (e: Exception) {
                main.post {
                    if (observer.state == TransferState.CANCELED) return@post
                    observer.emit({ it.onError(id, e) })
                    observer.emit({ it.onStateChanged(id, TransferState.FAILED) }, TransferState.FAILED)
                }
            }
        }
        return observer
    }

    class Builder internal constructor() {
        private var context: Context? = null
        fun context(context: Context) = apply { this.context = context.applicationContext }
        fun awsConfiguration(configuration: AWSConfiguration?) = this
        fun s3Client(client: AmazonS3Client) = this
        fun defaultBucket(bucket: String) = this
        fun build(): TransferUtility = TransferUtility(checkNotNull(context) { "context is required" })
    }

    companion object {
        private val ids = AtomicInteger()

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
