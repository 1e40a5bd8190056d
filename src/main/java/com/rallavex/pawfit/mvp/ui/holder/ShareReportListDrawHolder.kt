/*
 * Draws the walk track of each queued record on a map, one at a time, then snapshots the framed
 * track and saves it to a cache file as a JPEG. sendRecord remembers each record and passes it
 * through a channel to the single loop that start launches. That loop renders the track, saves the
 * image, notifies onSentListener and schedules a retry. Drawing runs on the main dispatcher, and
 * only the file write moves to IO. restart rebuilds the loop and replays the remembered records,
 * and stop shuts everything down.
 */
package com.rallavex.pawfit.mvp.ui.holder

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
import com.rallavex.pawfit.ext.walkPhotoPath
import com.rallavex.pawfit.mvp.model.jsonbean.ReportMessageContent
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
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
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel

/**
 * 记录列表轨迹渲染类
 * 依次绘制每条记录的轨迹，地图截图后保存至缓存文件
 * @param lifecycleOwner 截图前等待其恢复到 RESUMED 状态
 */
class ShareReportListDrawHolder(private val lifecycleOwner: LifecycleOwner) {

    /**
     * The JvmName stops this function from clashing on the JVM with the generated setter of
     * onSentListener, since both have the same erased signature.
     */
    @JvmName("putOnSentListener")
    fun setOnSentListener(value: (ReportMessageContent) -> Unit) {
        onSentListener = value
    }

    /** 每条记录处理完成后回调 */
    var onSentListener: ((ReportMessageContent) -> Unit)? = null
    private var map: IMap? = null

    /**
     * Replaced by restart, because a cancelled scope cannot launch new coroutines.
     */
    private var scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Created without a buffer, so each send suspends until the loop in start receives it.
     */
    private var channel = Channel<Pair<IWalkPet, ReportMessageContent>>()
    private val polyLineHolders = mutableListOf<WalkPolyLineDrawHolder>()
    /**
     * Holds every distinct record passed to sendRecord, so that restart can replay them.
     */
    private val sendRecordList = mutableListOf<Pair<IWalkPet, ReportMessageContent>>()
    /**
     * Counts how many times the loop has handled each contentId, for use by retry. Cleared by
     * restart.
     */
    private val sentRecordIdList = hashMapOf<Long, Int>()

    fun start(map: IMap) {
        this.map = map
        scope.launch {
            while (scope.isActive) {
                val (walk, content) = channel.receive()

                // Removes the previous track and its polyline holders so that each snapshot shows
                // only one walk.
                clear()
                val list = walk.walkExtras?.walkCoords ?: emptyList()
                val bb = BaseLatLngBounds.Builder()
                val polyLineHolder = WalkPolyLineDrawHolder(walk)
                polyLineHolder.attachWithPoints(map, list)
                polyLineHolders.add(polyLineHolder)

                var shouldDraw = false

                list.forEach { data ->
                    bb.addPoint(data.latLng)
                    shouldDraw = true
                }

                // A walk with no coordinates gets no camera move and no snapshot, but it still
                // triggers the listener and a retry.
                if (shouldDraw) {
                    val dm = getAppContext().resources.displayMetrics
                    val width = dm.widthPixels
                    // Frames the bounds in a strip as wide as the screen and 70 dp tall, with zero
                    // padding.
                    val height = dpToPx(70F)
                    val update = CameraUpdateFactory.newLatLngBoundsWithSize(
                        bb.bounds,
                        width,
                        height,
                        0
                    )
                    map.moveCamera(update)
                    // Gives the map time to redraw after the camera move before the snapshot is
                    // taken.
                    delay(300)
                    // 等待页面恢复后再截图
                    lifecycleOwner.lifecycle.withResumed {
                    }
                    val bitmap = suspendSnap(map)
                    try {
                        saveWalkPathToCache(content, bitmap)
                    } catch (e: IOException) {
                        AppLog.warn("save record path failed ${content.selectedPetId}")
                    }
                    AppLog.debug("send record path ${content.selectedPetId}")
                } else {
                    AppLog.warn("send record path empty ${content.selectedPetId}")
                }
                onSentListener?.invoke(content)
                retry(walk, content)
            }
        }
    }


    /**
     * @param record walk 提供 walkCoord，content 为点击的对象
     */
    fun sendRecord(record: Pair<IWalkPet, ReportMessageContent>) {
        addSendRecord(record)
        scope.launch {
            if (scope.isActive) {
                channel.send(record)
            }
        }
    }

    fun restart() {
        if (map != null) {
            scope.cancel()
            // The old scope and channel are cancelled first, so the previous loop and any pending
            // sends stop before the new ones start.
            channel.cancelQuietly()
            scope = CoroutineScope(Job() + Dispatchers.Main)
            sentRecordIdList.clear()
            channel = Channel()
            // Reuses the map from the earlier start. After stop, map is null and restart does
            // nothing.
            start(map!!)
            // Because the counts were cleared, each replayed record again gets up to two passes.
            sendRecordList.toList().forEach {
                sendRecord(it)
            }
        }
    }

    fun sendRecordDelayed(record: Pair<IWalkPet, ReportMessageContent>, delay: Long) {
        scope.launch {
            if (!scope.isActive) {
                return@launch
            }
            // Delays only this coroutine, so the loop can handle other records in the meantime.
            delay(delay)
            channel.send(record)
        }
    }


    fun stop() {
        onSentListener = null
        if (map != null) {
            map = null
        }
        channel.cancelQuietly()
        scope.cancel()
    }

    private fun withMap(func: (IMap) -> Unit) {
        val map = this.map
        if (map != null) {
            func(map)
        }
    }

    private suspend fun saveWalkPathToCache(
        content: ReportMessageContent,
        bitmap: Bitmap
    ): File = withContext(Dispatchers.IO) {
        val file = StoreConstant.shareWalkFile(content.walkPhotoPath)
        val os = BufferedOutputStream(FileOutputStream(file))
        // use closes the stream even if compress throws. The JPEG quality is 75.
        os.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, it)
        }
        return@withContext file
    }


    private fun clear() {
        withMap {
            it.clear()
        }
        polyLineHolders.forEach { it.detach() }
        polyLineHolders.clear()
    }

    /**
     * 延迟重新发送该记录
     */
    private fun retry(walk: IWalkPet, content: ReportMessageContent) {
        // For example, on the first pass the count is absent, so add is 1. That is below
        // MAX_SEND_COUNT of 2, so the record is queued again after 2000 ms. On the second pass add
        // is 2, and no further send is queued.
        val id = content.contentId
        val frequency = sentRecordIdList[id] ?: 0
        val add = frequency + 1
        // 同一记录最多发送两次
        if (add < MAX_SEND_COUNT) {
            sendRecordDelayed(Pair(walk, content), delay = RETRY_DELAY_MS)
        }
        sentRecordIdList[id] = add
    }

    private fun addSendRecord(record: Pair<IWalkPet, ReportMessageContent>) {
        // Keeps only the first record for each contentId and ignores later ones with the same id.
        sendRecordList.firstOrNull { it.second.contentId == record.second.contentId }
            ?: sendRecordList.add(record)
    }

    suspend fun suspendSnap(map: IMap): Bitmap = suspendCoroutine {
        // Suspends until the map's snapshot callback hands back the bitmap.
        map.snapshot { bitmap ->
            it.resume(bitmap)
        }
    }

    companion object {
        const val MAX_SEND_COUNT = 2
        const val RETRY_DELAY_MS = 2 * 1000L
    }

}
