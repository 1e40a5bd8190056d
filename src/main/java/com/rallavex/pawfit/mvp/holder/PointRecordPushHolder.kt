/*
 * Buffers point records in memory, writes them to the point repository on one background thread
 * and uploads them in batches on another. enqueue only adds to an unbounded queue, and start runs
 * an endless loop that takes each record and saves it. init sets the running flag and starts the
 * upload loop, which stop ends by clearing the flag and disposing its subscription. The two loops
 * share only the repository; running is volatile so the upload thread sees stop.
 */
package com.rallavex.pawfit.mvp.holder

import android.util.Log
import com.rallavex.base.ext.observeOnNewThread
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.mvp.model.room.record.PointRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.LinkedBlockingQueue

/**
 * 数据上报器
 */
class PointRecordPushHolder {
    private val pendingRecords = LinkedBlockingQueue<PointRecord>()

    private var startDisposable: Disposable? = null
    private var pushDisposable: Disposable? = null
    @Volatile
    private var running = false

    /**
     * 入队
     */
    fun enqueue(point: PointRecord) {
        Logger.t(TAG).i("push ${GsonsHolder.gsonOf().toJson(point)}")
        // put on an unbounded LinkedBlockingQueue does not block the caller.
        pendingRecords.put(point)
    }

    /**
     * 开启出队
     */
    fun start() {
        startDisposable = Observable.just(0)
                .observeOnNewThread()
                .subscribe({
                    // The loop never ends on its own; it stops only if persistNext throws, which
                    // reaches the error handler.
                    while (true) {
                        persistNext()
                    }
                }, { throwable ->
                    Logger.t(TAG).e(Log.getStackTraceString(throwable))
                })
    }

    /**
     * 守护上报
     */
    fun init() {
        running = true
        pushDisposable = Observable.just(0)
                .observeOnNewThread()
                .subscribe({
                    uploadPending()
                }, { throwable ->
                    Logger.t(TAG).e(Log.getStackTraceString(throwable))
                })

    }

    /**
     * 停止上传并且释放资源
     */
    fun stop() {
        running = false
        pushDisposable = pushDisposable?.disposeQuietly()
    }

    //******************************************utils*******************************************
    private fun persistNext() {
        // Returns before taking from the queue when no repository is available, so the record
        // stays queued.
        val repository = app?.pointDataRepository ?: return
        // Blocks this thread until a record is enqueued.
        val point = pendingRecords.take()
        Logger.t(TAG).i("save $point")
        repository.saveRecord(point)
    }


    private fun uploadPending() {
        while (running) {
            // A missing app, repository or current user ends the whole upload loop, not just this
            // round; init must be called again to restart it.
            val app: App = com.rallavex.pawfit.ext.app ?: break
            val repository = app.pointDataRepository ?: break
            val user = AppUser.getCurrentUser() ?: break
            while (true) {
                // running is checked around the count query so stop takes effect before another
                // batch is loaded.
                if (!running) return
                val count: Int = repository.countRecords()
                Logger.t(TAG).i("current count = $count")
                if (!running) return
                // With fewer than 30 stored records, nothing is uploaded until the next round. For
                // example, with 65 stored, a batch of 30 is loaded and uploaded and the count is
                // read again; once it drops below 30 the thread sleeps.
                if (count < BATCH_SIZE) break
                val points: List<PointRecord> = repository.loadRecords(BATCH_SIZE)
                try {
                    val resp = repository.uploadRecords(user, points).blockingFirst()
                    Logger.t(TAG).i("upload resp.count = ${resp.count}")
                } catch (throwable: Throwable) {
                    Logger.t(TAG).e(Log.getStackTraceString(throwable))
                    // A failed upload ends this round, and the upload is tried again after the
                    // sleep.
                    break
                }
            }
            if (running) {
                // Waits 10 seconds between rounds; a stop during the sleep is noticed only after
                // it ends.
                Thread.sleep(SLEEP_INTERVAL_MS)
            }
        }
    }

    companion object {
        const val BATCH_SIZE = 30
        const val SLEEP_INTERVAL_MS = 10 * 1000L
        const val TAG = "PointRecordPush"
    }
}
