/*
 * Keeps audio update tasks in the app-wide worker queue and, once one has expired, marks its
 * tracker's audio update finished, saves it and reports a failed result. Intents from
 * createAudioIntent and createCancelIntent add or drop tasks under a lock on the shared queue.
 * Each start sets isStarted, which lets the one-second tick begun in onCreate call processTasks.
 * Before judging expiry, the tick waits until the app records a sync newer than the service's
 * start time, or until 15 seconds have passed since it triggered BaseAppMessageService.
 * handleLastAudio queues unfinished, unexpired audio updates from the user's trackers.
 */
package com.rallavex.pawfit.service

import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.App
import com.rallavex.pawfit.broadcast.UpdateAudioBroadcast
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.findTrackerByTid
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.mvp.holder.IUploadAudioModuleHolder
import com.rallavex.pawfit.mvp.model.jsonbean.AudioWorkerTask
import com.rallavex.pawfit.mvp.model.jsonbean.WorkerTask
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.point.submitTimingRecordByName
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * Polls the app's worker task queue every second and marks audio update tasks
 * as finished once they have expired.
 */
class TimeOutService : Service() {

    override fun onBind(intent: Intent?): Nothing? {
        return null
    }


    private var tickSubscription: Disposable? = null
    /**
     * Gates the tick: it stays false until the first onStartCommand, so no tasks are processed
     * before any start request.
     */
    private var isStarted = false
    private var disposables: IDisposables? = null


    private val app: App
        get() = applicationContext as App

    /**
     * This is the same list as App.workerTasks, and every read and write in this class happens
     * inside synchronized on it.
     */
    private val taskQueue: LinkedList<WorkerTask>
        get() = app.workerTasks

    private val broadcaster by lazy { LocalBroadcastManager.getInstance(applicationContext) }

    /**
     * Returns without touching the queue when there is no current user. Tasks still in
     * succeedTasks after the loop remain queued for the next tick.
     */
    private fun processTasks() {
        val user = AppUser.getCurrentUser() ?: return
        // Work on a copy so the shared queue is only locked briefly
        val succeedTasks = LinkedList<WorkerTask>()
        // Tasks leaving the copy; they are removed from the shared queue afterwards.
        val finishedTasks = LinkedList<WorkerTask>()
        // Copy under the same lock that onStartCommand uses, so tasks added or cancelled during
        // processing are not lost.
        synchronized(taskQueue) {
            succeedTasks.addAll(taskQueue)
        }
        val iterator = succeedTasks.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.isCancelled) {
                iterator.remove()
                finishedTasks.add(next)
                continue
            }
            when (next) {
                is AudioWorkerTask -> {
                    // True once App.lastSyncMillis is later than this instance's onCreate time.
                    // Because serviceStartTime never changes while the service lives, this stays
                    // true after the first such sync.
                    val isStartBeforeAppMessagePullSuccess = app.lastSyncMillis > serviceStartTime
                    // While audioWaitStartTime is Long.MAX_VALUE the difference is negative, so
                    // this is false until a pull has been triggered. For example, a pull started
                    // at t=1000 times out once now exceeds 16000.
                    val isWaitTimeOut = System.currentTimeMillis() - audioWaitStartTime > AUDIO_WAIT_TIMEOUT_MS
                    Logger.t(TAG).i("isStartBeforeAppMessagePullSuccess = $isStartBeforeAppMessagePullSuccess. isWaitTimeOut = $isWaitTimeOut")
                    // Only judge expiry after a message pull succeeded or waiting for it timed out
                    if (isStartBeforeAppMessagePullSuccess || isWaitTimeOut) {
                        // Resetting the wait means that, if no newer sync has been recorded, a
                        // later tick triggers a fresh pull.
                        audioWaitStartTime = Long.MAX_VALUE
                        if (next.isExpired) {
                            // Returns true once the save and failure report have been scheduled.
                            // It returns false when the user has no tracker with the task's id, in
                            // which case the task stays queued and is checked again next tick.
                            val isNoLongerExist = handleAudioTimeOut(user, next)
                            if (isNoLongerExist) {
                                iterator.remove()
                                finishedTasks.add(next)
                            }
                        }
                        continue
                    }
                    // Trigger a message pull once and start waiting for it
                    val needStart = !isStartBeforeAppMessagePullSuccess && audioWaitStartTime == Long.MAX_VALUE
                    if (needStart) {
                        audioWaitStartTime = System.currentTimeMillis()
                        app.startService(BaseAppMessageService.newIntent(app))
                    }
                }
            }
        }
        // Survivors stay in the shared queue; finished and cancelled tasks are dropped here.
        synchronized(taskQueue) {
            // Matches by identity, so an equal but distinct task added during processing is kept.
            // Tasks flagged cancelled since the copy was taken are dropped too.
            taskQueue.removeAll { task -> task.isCancelled || finishedTasks.any { it === task } }
        }
    }

    /**
     * The doOnNext sets isAudioUpdateFinish and blocks on the repository save. It runs on the
     * thread that subscribes, here the tick thread, because no scheduler precedes it. On the main
     * thread it then records a timing entry, broadcasts a failed result for the tracker and shows
     * a failure notification; a save error only reaches the logging handler. The disposable goes
     * into disposables so onDestroy can cancel pending work.
     */
    private fun handleAudioTimeOut(user: UserRecord, audioTask: AudioWorkerTask): Boolean {
        val findTrackerByTid = user.findTrackerByTid(audioTask.trackerId) ?: return false
        val disposable = Observable.just(0)
                .doOnNext {
                    findTrackerByTid.trackerExtras.isAudioUpdateFinish = true
                    app.trackDataRepository.saveTrackerExtras(user, findTrackerByTid).blockingFirst()
                }
                .observeOnMainThread()
                .subscribe({
                    submitTimingRecordByName("ts_update_audio" , 6 * 60 * 1000 , hashMapOf<String, Any>("success" to false))
                    Logger.e("mqtt send UpdateAudioBroadcast")
                    broadcaster.sendBroadcast(UpdateAudioBroadcast.createResultIntent(audioTask.trackerId, false))
                    IUploadAudioModuleHolder.showUpdateNotification(audioTask.trackerId, false)
                }, {
                    Logger.e("mqtt send UpdateAudioBroadcast: ${it.message}")
                })
        disposables?.addDisposable(disposable)
        return true
    }

    /**
     * Time at which a message pull was started while waiting for audio tasks;
     * Long.MAX_VALUE when not waiting.
     */
    private var audioWaitStartTime = Long.MAX_VALUE

    /**
     * Long.MAX_VALUE while no instance is alive, so no lastSyncMillis can count as later than it.
     */
    private var serviceStartTime = Long.MAX_VALUE
    override fun onCreate() {
        super.onCreate()
        Logger.t(TAG).e("onCreate")
        disposables = IDisposablesImpl()
        instance = this
        isStarted = false
        serviceStartTime = System.currentTimeMillis()
        // Ticks run on RxJava's computation scheduler, not the main thread. Exceptions from
        // processTasks are caught so that one failing pass does not end the interval.
        tickSubscription = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .subscribe({
                    if (isStarted) {
                        try {
                            processTasks()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }, {

                })
    }

    override fun onDestroy() {
        Logger.t(TAG).e("onDestroy")
        // Cancels any failure reports from handleAudioTimeOut that have not yet reached the main
        // thread.
        disposables?.destroy()
        serviceStartTime = Long.MAX_VALUE
        disposables = null
        isStarted = false
        instance = null
        tickSubscription?.dispose()
        tickSubscription = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            if (intent.hasExtra(AUDIO_EXTRA_KEY)) {
                // The task is appended even if one for the same tracker is already queued.
                val audioTask: AudioWorkerTask = intent.getParcelableExtra<AudioWorkerTask>(AUDIO_EXTRA_KEY)!!
                synchronized(taskQueue) {
                    taskQueue.add(audioTask)
                    Logger.t(TAG).i("Audio append tid = ${audioTask.trackerId}")
                }
            }
            if (intent.hasExtra(CANCEL_AUDIO_ID_EXTRA_KEY)) {
                // -1 marks an absent id, so a cancel without a valid id does nothing. Otherwise
                // every queued audio task for that tracker is removed, duplicates included.
                val trackerId = intent.getLongExtra(CANCEL_AUDIO_ID_EXTRA_KEY, -1L)
                Logger.t(TAG).i("Audio cancel\uff0c tid = $trackerId")
                if (trackerId != -1L) {
                    synchronized(taskQueue) {
                        app.workerTasks.iterator().run {
                            while (this.hasNext()) {
                                val next = this.next()
                                if (next is AudioWorkerTask && next.trackerId == trackerId) {
                                    remove()
                                }
                            }
                        }
                    }
                }
            }
        }
        isStarted = true
        // The system recreates the service after it is killed and calls this with a null intent,
        // which the check above tolerates; isStarted is still set, so ticking resumes.
        return START_STICKY
    }

    companion object {

        /**
         * Milliseconds to wait for a triggered message pull before judging expiry anyway.
         */
        const val AUDIO_WAIT_TIMEOUT_MS = 15000L

        private const val AUDIO_EXTRA_KEY = "Audio"
        private const val CANCEL_AUDIO_ID_EXTRA_KEY = "CancelAudioID"
        const val TAG = "TimeOutService"

        @JvmStatic
        fun handleLastAudio(): IDisposablesImpl? {
            val user = AppUser.getCurrentUser() ?: return null
            val disposables = IDisposablesImpl()
            app.apply {
                user.pets
                        .mapNotNull { it.tracker }
                        .forEach {
                            it.trackerExtras?.let { extras ->
                                if (!extras.isAudioUpdateFinish) {
                                    if (it.isAudioUpdateNotExpire()) {
                                        val audioTask = AudioWorkerTask.fromTracker(it)
                                        startService(createAudioIntent(this, audioTask))
                                    } else {
                                        // Expired: mark as finished and persist
                                        it.trackerExtras.isAudioUpdateFinish = true
                                        disposables.addDisposable(trackDataRepository.saveTrackerExtras(user, it)
                                                .subscribe({}, {}))
                                    }
                                }
                            }
                        }
            }
            return disposables
        }

        @JvmStatic
        fun createAudioIntent(context: Context, audioWorkerTask: AudioWorkerTask): Intent {
            return createIntent(context).apply {
                putExtra(AUDIO_EXTRA_KEY, audioWorkerTask)
            }
        }

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context.applicationContext, TimeOutService::class.java)
        }

        @JvmStatic
        fun createCancelIntent(context: Context, trackerId: Long): Intent {
            return createIntent(context).apply {
                putExtra(CANCEL_AUDIO_ID_EXTRA_KEY, trackerId)
            }
        }

        private var instance: TimeOutService? = null
    }
}
