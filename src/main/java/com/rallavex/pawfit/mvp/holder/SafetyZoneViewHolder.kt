/*
 * Shows safe zones one at a time on the map view and turns each into a cropped snapshot for
 * sharing. Zones enter a priority queue through put, putAll or replaceAll, and a loop started by
 * start takes them on a background thread. For each zone the loop moves the camera on the main
 * thread, waits the job's delay, snapshots the map, and draws the zone overlay over the middle
 * strip. The finished bitmap goes to ShareUtils, and callback then fires. bindMap must run before
 * start, because map is lateinit, and the running flag pauses the work without ending the loop.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.rallavex.base.ext.observeOnIo
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.observeOnNewThread
import com.rallavex.base.ext.subscribeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.IMap
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.hasImageFile
import com.rallavex.pawfit.mvp.model.jsonbean.TimeJob
import com.rallavex.pawfit.mvp.model.room.record.ISafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.view.SafetyZoneTouchView
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.PriorityBlockingQueue

class SafetyZoneViewHolder(
    private val resources: Resources,
    private val zoneView: SafetyZoneTouchView
) {
    companion object {
        private const val TAG = "SafetyZoneViewHolder"
        /**
         * Zones without an image file start at ENTER_TIME (1699 ms) and zones with one start at
         * EXIT_TIME (1700 ms); the loop recognises either value as a first attempt.
         */
        const val ENTER_TIME = 1700L - 1L
        const val EXIT_TIME = 1700L
        const val RETRY_TIME = 2600L
    }
    fun putAll(zones: List<ISafeZoneRecord>) {
        zones.forEach {
            put(it)
        }
    }

    class InvisibleSnap:Throwable()



    private val jobQueue = PriorityBlockingQueue<TimeJob<ISafeZoneRecord>>()
    private val dp16 by lazy { dpToPx(16f) }

    private val user: UserRecord by lazy { currentUser }

    private var loopDisposable: Disposable? = null
    private var subscribeDisposable: Disposable? = null
    private val pictureHeight by lazy { dpToPx(149f) }

    fun bindMap(map: IMap){
        this.map = map
        zoneView.attachMap(map)
        zoneView.showMode = true
        zoneView.setLocationHeight(pictureHeight)
        zoneView.setLocationPadding(dpToPx(16f))
        zoneView.setPaintSize(11)
    }

    /**
     * This is true before start and after stop, and also after the loop fails, because the error
     * handler clears loopDisposable.
     */
    val isStopped: Boolean
        get() = loopDisposable?.isDisposed ?: true

    /**
     * While this is false, the loop sleeps in 2000 ms steps without taking jobs, and any snapshot
     * already pending returns InvisibleSnap so its job is queued again.
     */
    var running = false


    fun put(zone: ISafeZoneRecord, ms: Long? = null) {
        // Because this is lazy, hasImageFile is only called when no ms is given.
        val defaultTime by lazy { if (zone.hasImageFile()) EXIT_TIME else ENTER_TIME }
        val job = TimeJob(zone.sid, zone, ms ?: defaultTime)
        // Any queued job equal to the new one is removed first, so putting the same zone again
        // replaces its entry.
        jobQueue.remove(job)
        jobQueue.put(job)
    }

    fun replaceAll(zones: List<ISafeZoneRecord>) {
        jobQueue.clear()
        putAll(zones)
    }

    private lateinit var map: IMap

    private fun showZone(record: ISafeZoneRecord){
        zoneView.setZoneRecord(record)
        zoneView.moveCameraToZone(false)
    }

    var callback: ((ISafeZoneRecord) -> Unit)? = null

    fun removeById(id: Long) {
        // The removal goes through the iterator because the match is on the job's id field rather
        // than on equality.
        jobQueue.iterator().run {
            while (this.hasNext()) {
                this.next().run {
                    if (this.id == id) {
                        remove()
                    }
                }
            }
        }

    }

    fun stop() {
        // The empty job wakes a loop that is blocked in take(); the loop then sees isStopped and
        // breaks. If no loop is waiting, the job stays queued and is discarded later as unset.
        jobQueue.put(TimeJob.empty())
        loopDisposable?.dispose()
        loopDisposable = null
        subscribeDisposable?.dispose()
        subscribeDisposable = null
    }


    /**
     * 循环显示队列中的安全区并截图
     */
    fun start() {
        // The whole loop runs inside this single emission and holds its new thread until the loop
        // breaks.
        loopDisposable = Observable.just(0).observeOnNewThread().subscribe({
            while (!isStopped) {
                if (!running) {
                    Thread.sleep(2000)
                    continue
                }

                val job = jobQueue.take()
                if (isStopped) {
                    break
                }
                if (job.isUnset()) {
                    //stop()时放入的空任务，直接丢掉
                    continue
                }
                val record = job.job
                Logger.t(TAG).i("start item = ${job.id}, ${record.name}")
                // A first attempt queues the same zone again with RETRY_TIME (2600 ms). A retry
                // job keeps 2600, so each zone gets at most one extra pass from here.
                if (job.time == EXIT_TIME || job.time == ENTER_TIME) {
                    put(record, RETRY_TIME)
                }
                record.icon
                // blockingFirst makes the background thread wait until the camera move has been
                // issued, so the sleep that follows measures time from the move.
                Observable.just(0).observeOnMainThread().doOnNext {
                    if (running) {
                        showZone(record)
                    }
                }.blockingFirst()//移动地图至指定区域
                Thread.sleep(job.time)//截图前等待任务指定的时间
                zoneView.setEditable(false)

                if (isStopped) {
                    break
                }

                // This emits exactly one value: InvisibleSnap, Unit when stopped, the finished
                // Bitmap, or the caught Exception. The when block below branches on that value.
                val obj = Observable.create<Any> {
                    try {
                        if (!running){
                            it.onNext(InvisibleSnap())
                            it.onComplete()
                            return@create
                        }
                        map.snapshot {bitmap ->
                            if (isStopped){
                                it.onNext(Unit)
                                it.onComplete()
                                return@snapshot
                            }
                            val height = pictureHeight
                            // The crop takes a strip of height pictureHeight centred vertically;
                            // for a 1000 px bitmap and a 447 px strip, it starts at y = 276.
                            val slice = Bitmap.createBitmap(bitmap, 0, (bitmap.height-height) / 2, bitmap.width, height)
                            bitmap.recycle()
                            // The overlay canvas has the map's full size, so cropping it with the
                            // same offset lines the zone drawing up with the map strip.
                            val canvasBitmap = Bitmap.createBitmap(bitmap.width,bitmap.height, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(canvasBitmap)

                            zoneView.drawZone(canvas)
                            val slice1 =
                                Bitmap.createBitmap(canvasBitmap, 0, (canvasBitmap.height-height) / 2, bitmap.width, height)
                            canvasBitmap.recycle()
                            val destBitmap =
                                Bitmap.createBitmap(bitmap.width, height, Bitmap.Config.ARGB_8888)

                            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                            val canvas1 = Canvas(destBitmap)
                            // The map strip is drawn first and the zone overlay second, so the
                            // overlay ends up on top.
                            canvas1.drawBitmap(slice, 0f, 0f, paint)
                            canvas1.drawBitmap(slice1, 0f, 0f, paint)
                            slice.recycle()
                            slice1.recycle()
                            it.onNext(destBitmap)
                            it.onComplete()
                        }
                    }catch (e:Exception){
                        it.onNext(e)
                        it.onComplete()
                    }
                }.subscribeOnMainThread().blockingFirst()//截图获取
                if (isStopped) {
                    break
                }
                when(obj){
                    is Bitmap ->{
                        Logger.t(TAG).i("finish item = ${job.id}, ${record.name}")
                        // The bitmap is recycled after prepareSafeZoneShare emits, and callback
                        // then runs on the main thread.
                        subscribeDisposable = ShareUtils.prepareSafeZoneShare(record, obj).observeOnIo().doOnNext {
                            obj.recycle()
                        }.observeOnMainThread().subscribe({
                            callback?.invoke(record)//设置完成回调状态
                        }, {})
                    }
                    is InvisibleSnap -> jobQueue.put(job)
                    else -> AppLog.errorTagged(TAG, "error item = ${job.id}, ${record.name} ${(obj as? Exception)?.message}")
                }
            }
        }, {
            it.printStackTrace()
            Logger.t(TAG).e("msg = ${it.message}")
            // Clearing this makes isStopped true, so start can be called again.
            loopDisposable = null
        })
    }

}
