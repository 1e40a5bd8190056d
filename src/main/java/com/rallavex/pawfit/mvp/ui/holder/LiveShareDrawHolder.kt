/*
 * Draws each shared walk record's pet tracks on a map, fits the camera to them, saves a map
 * snapshot as a JPEG cache file, then passes the message content to a listener. Records enter a
 * rendezvous channel through addRecord or sendDelayed, and the single main-thread loop launched by
 * start handles them one at a time. After each pass, countAndRetry schedules a delayed resend
 * until MAX_SEND_COUNT passes are reached. restart replaces the scope and channel and replays
 * pendingRecords, while release drops the map, listener and records and cancels all work.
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
import com.rallavex.pawfit.ext.livePhotoPath
import com.rallavex.pawfit.mvp.model.jsonbean.LiveShareMessageContent
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import java.io.BufferedOutputStream
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveShareDrawHolder(private val lifecycleOwner: LifecycleOwner) {

    /**
     * 绘制好一条轨迹后回调
     */
    private var onSendListener: ((LiveShareMessageContent) -> Unit)? = null

    /*
        负责绘制
     */
    private var map: IMap? = null
    /**
     * Polyline holders for the record drawn last; they are detached and emptied before the next
     * record is drawn.
     */
    private val lineHolders = ArrayList<WalkPolyLineDrawHolder>()
    /**
     * Uses the main dispatcher, so the loop and all map calls run on the main thread; it is
     * replaced in restart because a cancelled scope can no longer launch.
     */
    private var scope = CoroutineScope(Job() + Dispatchers.Main)

    /*
    待绘制发送的轨迹记录
     */
    private var sendChannel = Channel<Pair<List<IWalkPet>, LiveShareMessageContent>>()
    /**
     * Counts are keyed by content number, so records sharing a number share one counter.
     */
    private val sendCounts = HashMap<Long, Int>() //key contentNumber value发送数量

    /*
     记录分享的记录 重启时重新发送
     */
    private val pendingRecords = ArrayList<Pair<List<IWalkPet>, LiveShareMessageContent>>()

    /**
     * 清除所有绘制的图层
     */
    private fun clearLast() {
        // Does nothing while no map is set.
        runOnMap {
            it.clear()
        }
        lineHolders.forEach { it.detach() }
        lineHolders.clear()
    }

    /**
     * Example: on the first pass the count goes 0 to 1, and since 1 < 2 a resend is queued after
     * 2000 ms; on the second pass it goes 1 to 2, which is not < 2, so no further resend is
     * queued.
     */
    private fun countAndRetry(record: Pair<List<IWalkPet>, LiveShareMessageContent>) {
        val id = record.second.getContentNumber()
        val oldCount = sendCounts[id] ?: 0
        val newCount = oldCount + 1
        if (newCount < MAX_SEND_COUNT) {
            sendDelayed(record, RESEND_DELAY_MS) //最多发送2次
        }
        sendCounts[id] = newCount
    }

    private fun runOnMap(function: (IMap) -> Unit) {
        map?.let {
            function.invoke(it)
        }
    }

    /*
    保存截图到缓存文件
     */
    private suspend fun saveWalkPathToCache(
        content: LiveShareMessageContent,
        bitmap: Bitmap,
    ): File {
        return withContext(Dispatchers.Default) {
            // The path comes from the content's livePhotoPath, and the output stream truncates any
            // earlier image at that path.
            val file = StoreConstant.liveShareFile(content.livePhotoPath)
            val fos = file.outputStream()
            val bos = BufferedOutputStream(fos)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos)
            bos.flush()
            bos.close()
            file
        }
    }

    fun getOnSendListener(): ((LiveShareMessageContent) -> Unit)? {
        return onSendListener
    }

    /**
     * Without a map from an earlier start, this only clears the counters.
     */
    fun restart() {
        val map = this.map
        sendCounts.clear()
        if (map != null) {
            // Cancelling first stops the old loop and any delayed resends still waiting.
            scope.cancel()
            sendChannel.cancelQuietly()
            scope = CoroutineScope(Job() + Dispatchers.Main)
            sendChannel = Channel()

            start(map)
            // Iterates over a copy because addRecord may change pendingRecords.
            pendingRecords.toList().forEach {
                addRecord(it)
            }
        }
    }

    fun addRecord(record: Pair<List<IWalkPet>, LiveShareMessageContent>) {
        //如果没有消息ID没有记录 添加进分享记录
        if (pendingRecords.none { it.second.getContentNumber() == record.second.getContentNumber() }) {
            pendingRecords.add(record)
        }

        // The send suspends until the loop receives, so it runs in its own coroutine instead of
        // blocking the caller.
        scope.launch {
            if (scope.isActive) {
                sendChannel.send(record)
            }
        }
    }

    fun sendDelayed(record: Pair<List<IWalkPet>, LiveShareMessageContent>, delay: Long) {
        scope.launch {
            if (!scope.isActive) return@launch
            delay(delay)
            sendChannel.send(record)
        }
    }

    fun setOnSendListener(onSendListener: ((LiveShareMessageContent) -> Unit)?) {
        this.onSendListener = onSendListener
    }

    fun start(map: IMap) {
        this.map = map
        scope.launch { //开始等待绘图数据 并生成和发送数据
            // The next receive waits until drawing, snapshot, save and listener for the current
            // record have finished.
            while (scope.isActive) {
                //宠物轨迹
                val record = sendChannel.receive()
                val (pets, content) = record
                //移除老的
                clearLast()
                var hasValidLatLng = false
                val builder = BaseLatLngBounds.Builder()
                //添加新的
                pets.forEach { pet ->
                    //线路
                    val points = pet.walkExtras?.walkCoords ?: emptyList()
                    // A null walkExtras is treated as not using mobile, as the line above accepts a null.
                    val holder = WalkPolyLineDrawHolder(
                        pet,
                        pet.walkExtras?.isUseMobile != true
                    )
                    holder.attachWithPoints(
                        map,
                        points
                    )
                    lineHolders.add(holder)

                    //相机范围
                    points.forEach { point ->
                        builder.addPoint(point.latLng)
                        // Set only when at least one pet has at least one point.
                        hasValidLatLng = true
                    }
                }

                //有轨迹点才截图保存
                if (hasValidLatLng) {
                    // Fits the bounds into the full screen width and a 70 dp height, with no
                    // padding.
                    val camera = CameraUpdateFactory.newLatLngBoundsWithSize(
                        builder.bounds,
                        getAppContext().resources.displayMetrics.widthPixels,
                        dpToPx(70f),
                        0
                    )
                    map.moveCamera(camera)
                    // The 300 ms pause comes after the camera move and before the lifecycle wait
                    // and the snapshot.
                    delay(300)

                    //等待App回到前台再截图
                    lifecycleOwner.lifecycle.withResumed {

                    }

                    // Suspends until the snapshot callback delivers the bitmap.
                    val bmp = map.suspendSnap()

                    saveWalkPathToCache(content, bmp)
                    AppLog.debug("send record path ${content.walkId}")
                } else {
                    AppLog.warn("send record path empty ${content.walkId}")
                }

                // Called even when no points were found and no image was saved.
                onSendListener?.invoke(content)
                countAndRetry(record) //判断是否需要重发
            }
        }
    }

    /**
     * sendCounts is left as it is, and records added later are launched on a cancelled scope.
     */
    fun release() {
        pendingRecords.clear()
        onSendListener = null
        map = null
        sendChannel.cancelQuietly()
        scope.cancel()
    }

    /**
     * If the snapshot callback never fires, the drawing loop stays suspended here.
     */
    suspend fun IMap.suspendSnap(): Bitmap {
        return suspendCoroutine { cont ->
            snapshot {
                cont.resume(it)
            }
        }
    }

    companion object {
        /**
         * Includes the first send.
         */
        const val MAX_SEND_COUNT = 2 //每条记录最多发送次数
        const val RESEND_DELAY_MS = 2000L
    }

}
