/*
 * Queues walk records and has one Main-thread consumer draw each record's pet paths on the map.
 * For each record it fits the camera to the points and waits until the lifecycle is resumed. It
 * then snapshots the map, stores the image as a JPEG and reports the record through
 * recordCallback. Records are delivered through a rendezvous channel and kept in a list so that
 * restartDrawing can replay them. Per-record counters limit how often a record is re-queued after
 * a successful or a failed fetch. start must be called with a map before queued records are
 * consumed, and release ends all work.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.ComponentCallbacks
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.IMap
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.cancelQuietly
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.walkPathImageName
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * The component is used only for Koin injection. The lifecycleOwner holds each snapshot back until
 * the screen is resumed.
 */
class WalkPathDrawHolder(
    component: ComponentCallbacks,
    private val lifecycleOwner: LifecycleOwner,
) {
    private val repository: PawfitWalkDataRepository by component.inject()

    /**
     * Set by start and cleared by release; restartDrawing does nothing past clearing counters
     * while this is null.
     */
    private var map: IMap? = null

    /**
     * Replaced on restart, because a cancelled channel cannot be reused.
     */
    private var channel = Channel<PawfitWalkRecord>()

    /**
     * Polylines of the record currently shown; they are detached before the next record is drawn.
     */
    private val polyLineHolders = mutableListOf<WalkPolyLineDrawHolder>()

    private val user: UserRecord = currentUser

    /**
     * Counters are keyed through the record's equals/hashCode and cleared by restartDrawing and
     * release.
     */
    private val errorCounts = HashMap<PawfitWalkRecord, Int>()

    private val retryCounts = HashMap<PawfitWalkRecord, Int>()

    /**
     * Every record passed to send, deduplicated by id, so restartDrawing can replay them.
     */
    private val records = mutableListOf<PawfitWalkRecord>()

    /**
     * The JvmName keeps this from clashing with the JVM setter generated for the recordCallback
     * property.
     */
    @JvmName("putRecordCallback")
    fun setRecordCallback(value: (record: PawfitWalkRecord) -> Unit) {
        recordCallback = value
    }

    var recordCallback: ((record: PawfitWalkRecord) -> Unit)? = null

    /**
     * Main dispatcher so map calls run on the main thread; cancelled and rebuilt on restart.
     */
    private var scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * A record whose id is already stored is ignored, so the first instance with that id is the
     * one kept.
     */
    private fun addRecord(record: PawfitWalkRecord) {
        records.let { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    if (it.id == record.id) {
                        return
                    }
                }
            }
        }
        records.add(record)
    }

    private fun clearLast() {
        invokeOnMap {
            it.clear()
        }
        polyLineHolders.forEach {
            it.detach()
        }
        polyLineHolders.clear()
    }

    private fun invokeOnMap(function: (map: IMap) -> Unit) {
        map?.let(function)
    }

    /**
     * Suspends until the map's snapshot callback hands back the bitmap.
     */
    suspend fun suspendSnap(map: IMap): Bitmap = suspendCoroutine {
        map.snapshot { bitmap ->
            it.resume(bitmap)
        }
    }

    /**
     * 将轨迹截图以JPEG格式保存到缓存文件
     *
     * @param bitmap Bitmap
     */
    private suspend fun saveWalkPathToCache(
        record: PawfitWalkRecord,
        bitmap: Bitmap,
    ): File {
        // On the IO dispatcher; file.outputStream() truncates any earlier image for the same
        // record, written at JPEG quality 75.
        return withContext(Dispatchers.IO) {
            val file = StoreConstant.walkPathFile(record.walkPathImageName)
            BufferedOutputStream(file.outputStream()).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out)
            }
            file
        }
    }

    /**
     * 重新传入一个遍历的新的Record开始绘画轨迹
     */
    fun restartDrawing() {
        val map = this.map
        retryCounts.clear()
        errorCounts.clear()
        map ?: return
        // The old scope is cancelled first so its consumer loop stops before a new one is started.
        scope.cancel()
        channel.cancelQuietly()
        scope = CoroutineScope(Job() + Dispatchers.Main)
        channel = Channel()
        start(map)
        // Iterates a copy because send calls addRecord on the same list.
        records.toList().forEach {
            send(it)
        }
    }

    fun send(record: PawfitWalkRecord) {
        addRecord(record)
        // Each send gets its own coroutine because a rendezvous send suspends until the consumer
        // receives it.
        scope.launch {
            if (scope.isActive) {
                channel.send(record)
            }
        }
    }

    /**
     * Unlike send, this does not add the record to records.
     */
    fun sendDelay(record: PawfitWalkRecord, delayed: Long) {
        scope.launch {
            if (scope.isActive) {
                delay(delayed)
                channel.send(record)
            }
        }
    }

    /**
     * 从通道逐条取出记录：绘制轨迹、移动镜头、截图缓存，并按次数重发
     */
    fun start(map: IMap) {
        this.map = map
        // Single consumer, so records are drawn one at a time.
        scope.launch {
            while (scope.isActive) {
                val record = channel.receive()
                record.toString()
                clearLast()
                val pets = record.pets
                val response =
                    suspendRequest { repository.queryPetsWalkCoors(user, pets) }
                when (response) {
                    is HttpResponse.Content -> {
                        val builder = BaseLatLngBounds.Builder()
                        var valid = false
                        // Each path gets its own polyline holder, and all of its points widen the
                        // camera bounds.
                        response.value.forEach { (path, points) ->
                            val holder = WalkPolyLineDrawHolder(path)
                            holder.attachWithPoints(map, points)
                            polyLineHolders.add(holder)
                            points.forEach {
                                builder.addPoint(it.latLng)
                                valid = true
                            }
                        }
                        // With no points, the camera move, snapshot and callback are skipped, but
                        // the retry counting below still runs.
                        if (valid) {
                            val update = CameraUpdateFactory.newLatLngBoundsWithSize(
                                builder.bounds,
                                getAppContext().resources.displayMetrics.widthPixels,
                                dpToPx(70f),
                                0,
                            )
                            map.moveCamera(update)
                            delay(300L)
                            // Suspends until the lifecycle reaches RESUMED; the empty block means
                            // this only waits.
                            lifecycleOwner.lifecycle.withResumed {
                            }
                            val bitmap = suspendSnap(map)
                            try {
                                saveWalkPathToCache(record, bitmap)
                                // Reached only after the image file was written.
                                recordCallback?.invoke(record)
                            } catch (e: IOException) {
                                AppLog.warn("save walk path failed ${record.id}")
                            }
                        }
                        // First pass: the count becomes 1, which is less than 2, so the record is
                        // resent after 2000 ms. Second pass: the count becomes 2, so it stops. A
                        // successful record is therefore drawn twice.
                        var retryCount = retryCounts[record] ?: 0
                        retryCount++
                        if (retryCount < MAX_RETRY_COUNT) {
                            sendDelay(record, RETRY_DELAY_MILLIS)
                        }
                        retryCounts[record] = retryCount
                    }

                    is HttpResponse.Error -> {
                        // Failures 1 and 2 re-queue the record after 5000 ms, and the third
                        // failure stops, giving three attempts in all.
                        var errorCount = errorCounts[record] ?: 0
                        errorCount++
                        if (errorCount < MAX_ERROR_RETRY_COUNT) {
                            sendDelay(record, ERROR_RETRY_DELAY_MILLIS)
                        }
                        errorCounts[record] = errorCount
                    }
                }
                // Keeps at least 500 ms between processed records.
                delay(500L)
            }
        }
    }

    /**
     * After this, launches on the cancelled scope never run, so further send calls have no effect.
     */
    fun release() {
        retryCounts.clear()
        errorCounts.clear()
        recordCallback = null
        map = null
        records.clear()
        scope.cancel()
        channel.cancelQuietly()
    }

    companion object {
        const val MAX_RETRY_COUNT = 2
        const val MAX_ERROR_RETRY_COUNT = 3
        const val RETRY_DELAY_MILLIS = 2000L
        const val ERROR_RETRY_DELAY_MILLIS = 5000L
    }

}
