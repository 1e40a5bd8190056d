/*
 * Drives one tracker's firmware-over-the-air upgrade for a screen, turning presenter callbacks and
 * local broadcasts into calls on the shower and the loading dialog. The flow runs in order.
 * startUpdate asks for the upgrade, and a power query follows when its callback reports cancel. A
 * power broadcast of at least 2 sends the FOTA request, and FotaRequestSuccess starts a one-second
 * tick loop that estimates progress until the tracker's version reaches the latest one or the
 * estimated duration runs out. One lazily built UpdateStatus is shared by all these paths and
 * gates them through its active, queryReady, finishWaiting and downloadFinish fields. start must
 * run before stop2 does anything, because only start registers the receivers; onDeviceUpdate
 * resumes a run from server-side status.
 */
package com.rallavex.pawfit.mvp.holder

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnNewThread
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.DeviceOnlineBroadcast
import com.rallavex.pawfit.broadcast.FileProgressBroadcast
import com.rallavex.pawfit.broadcast.FotaUpgradeBroadcast
import com.rallavex.pawfit.broadcast.QueryPowerBroadcast
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.compareVersionStrings
import com.rallavex.pawfit.ext.estimateUpdateDuration
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getVersionOrEmpty
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.DeviceUpdateModuleContract
import com.rallavex.pawfit.mvp.contract.DeviceVersionContract
import com.rallavex.pawfit.mvp.contract.FotaUpgradeContract
import com.rallavex.pawfit.mvp.contract.QueryPowerContract
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceUpdateStatus
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.service.MqttService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Implements the three presenter views itself, so each injected presenter reports back through
 * showSuccess and showFail below.
 */
open class BaseDeviceUpdateModuleHolder(
    protected val ctx: BaseSimpleActivity,
    protected val app: App,
    protected val loadingView: ILoadingDialogView,
    protected val shower: DeviceUpdateModuleContract.Shower,
    protected val pidArray: LongArray,
) : QueryPowerContract.IView, DeviceVersionContract.IView,
    FotaUpgradeContract.IView {


    companion object {
        const val MODULE_NAME = "DeviceUpdateModule"

        /**
         * One tick of both the upgrade wait loop and the elapsed count derived in load, so elapsed
         * and totalDuration are counted in these ticks.
         */
        val pollIntervalMillis: Long
            get() = 1000L
    }

    /**
     * Mutable progress record for one upgrade run; totalDuration is fixed at construction, while
     * the other fields are rewritten by reset, load and the broadcast listeners.
     */
    class UpdateStatus(val totalDuration: Long) : Cloneable {
        var progress = 0.0
        var lastProgressCount = 0L
        var active = false
        var queryReady = false
        var finishWaiting = false
        var seconds = 0L
        var elapsed = 0L
        /**
         * -1 means the download phase has not ended; otherwise it holds the elapsed tick at which
         * it ended.
         */
        var downloadFinish = -1L

        /**
         * Shallow field copy via Object.clone, used to take a snapshot for the checks in
         * applyUpgradeProgress.
         */
        public override fun clone(): UpdateStatus {
            return super.clone() as UpdateStatus
        }

        /**
         * Calls reset first, so active becomes true and queryReady and finishWaiting are cleared
         * before the server values are copied; for a startTime 45,000 ms ago, elapsed and seconds
         * both become 45, and seconds then serves as the base of the wait loop's tick count.
         */
        fun load(deviceUpdateStatus: DeviceUpdateStatus) {
            reset()
            elapsed = (System.currentTimeMillis() -
                deviceUpdateStatus.startTime) / pollIntervalMillis
            seconds = elapsed
            progress = deviceUpdateStatus.realProgress
            downloadFinish = deviceUpdateStatus.isDownloadFinish
            lastProgressCount = deviceUpdateStatus.lastProgressCount

        }

        /**
         * Before the download ends, the estimate moves from progress toward 1 over the remaining
         * ticks and is scaled to 0.8: total 100, progress 0.5, lastProgressCount 20 and elapsed 60
         * give (0.5 + 40 * 0.5 / 80) * 0.8 = 0.6. Afterwards progress is 1.0, so the last 0.2
         * fills linearly: lastProgressCount 40 and elapsed 70 give 0.8 + 30 * 0.2 / 60 = 0.9.
         */
        fun getEstimatedProgress(): Double {
            val total = totalDuration
            return if (downloadFinish == -1L) {
                (progress + (elapsed - lastProgressCount) * (1 - progress) /
                    (total - lastProgressCount)) * 0.8
            } else {
                progress * 0.8 + (elapsed - lastProgressCount) * 0.2 /
                    (total - lastProgressCount)
            }
        }

        /**
         * True once the estimated duration has run out, which leads to a retry or a final version
         * check.
         */
        fun isDone(): Boolean {
            return elapsed >= totalDuration
        }

        /**
         * Sets active to true, so reset also marks a run as started; finish is the only method
         * here that clears it.
         */
        fun reset() {
            queryReady = false
            active = true
            downloadFinish = -1
            progress = 0.0
            finishWaiting = false
            seconds = 0
            lastProgressCount = 0
            elapsed = 0
        }

        fun finish() {
            reset()
            active = false
        }
    }

    /**
     * Read when the holder is constructed, so an empty pidArray fails construction.
     */
    private val pid = pidArray[0]

    private var queryPowerTimeout: Disposable? = null

    private var upgradeWaitSubscription: Disposable? = null

    private var versionQuerySubscription: Disposable? = null

    /**
     * Built on first use, so the expected duration comes from the latest version known at that
     * moment and does not follow later changes.
     */
    private val status by lazy {
        UpdateStatus(latestTrackerVersion.estimateUpdateDuration(false))
    }

    /**
     * Set by start and never cleared, so stop2 does nothing only when start was never called.
     */
    private var started = false

    private fun showError(t: CharSequence) {
        ctx.showErrorText(t)
    }

    private val queryPowerBroadcast by lazy {
        QueryPowerBroadcast()
    }

    private val fileProgressBroadcast by lazy {
        FileProgressBroadcast()
    }

    private val fotaUpgradeBroadcast by lazy {
        FotaUpgradeBroadcast()
    }

    private val deviceOnlineBroadcast by lazy {
        DeviceOnlineBroadcast()
    }


    protected val pet by lazy {
        AppUser.getCurrentUser().getPetsById(pid)
    }

    private val tracker by lazy {
        // Fails with a null-pointer exception if the pet has no tracker.
        pet.tracker!!
    }

    /**
     * Read fresh from the tracker on each access, unlike the duration captured in status.
     */
    private val latestTrackerVersion: TrackerVersion
        get() {
            return tracker.latestVersion
        }

    private val localBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(ctx)
    }

    /**
     * Signal channel for the version-query thread: each true lets it send one query, and anything
     * else makes it exit.
     */
    private val versionQueue = LinkedBlockingQueue<Boolean>()

    private fun showRequestingLoading() {
        loadingView.showLoadingDialog(
            getString2(R.string.msg_requesting),
            null
        )
    }

    private fun unregisterBroadcasts() {
        localBroadcastManager.unregisterReceiver(fotaUpgradeBroadcast)
        localBroadcastManager.unregisterReceiver(queryPowerBroadcast)
        localBroadcastManager.unregisterReceiver(deviceOnlineBroadcast)
        localBroadcastManager.unregisterReceiver(fileProgressBroadcast)
    }

    /**
     * Gives the device 30 seconds to answer the power query; if no matching power broadcast
     * arrives in time, the run ends and the installing state is shown, with the same cleanup on
     * the error path.
     */
    private fun startQueryPowerTimeout() {
        queryPowerTimeout = Observable.just(0).delay(30, TimeUnit.SECONDS).observeOnMainThread()
            .subscribe({
                stopQueryPowerTimeout()
                shower.showInstalling()
                hideLoading()
                status.finish()
                shower.stop()
            }, {
                shower.showInstalling()
                hideLoading()
                status.finish()
                shower.stop()
                stopQueryPowerTimeout()
            })
    }

    /**
     * Disposes any earlier loop first, so only one ticker runs. The first update happens at
     * subscribe time with status.seconds, and each later tick n (zero-based) applies
     * status.seconds + n + 1, so a run resumed at 45 shows 45, 46, 47 and so on.
     */
    private fun startWaitingUpgradeFinish() {
        status.finishWaiting = true
        val duration = latestTrackerVersion.estimateUpdateDuration(false)
        upgradeWaitSubscription?.dispose()
        upgradeWaitSubscription = null
        upgradeWaitSubscription = Observable.interval(pollIntervalMillis, TimeUnit.MILLISECONDS).observeOnMainThread()
            .doOnSubscribe {
                applyUpgradeProgress(status.seconds)
                // finishWaiting is already false here if that first update ended the run through
                // status.finish, so the loop is dropped before its first tick.
                if (!status.finishWaiting) {
                    it.dispose()
                }
            }
            .observeOnMainThread()
            .subscribe({
                val seconds = status.seconds + it + 1
                applyUpgradeProgress(seconds)
            }, {
                it.message
            })
    }

    /**
     * Asks the presenter for the final FOTA status, then stops the shower and marks the run
     * inactive.
     */
    private fun stopFotaUpgrade() {
        fotaUpgradePresenter.queryFotaStatus(tracker)
        shower.stop()
        status.finish()
    }

    /**
     * Works on a clone taken after elapsed is written, so isDone and the estimate see one
     * snapshot. The branches go in priority order: a version at or above the latest ends the run
     * with the progress hidden; otherwise running out of time offers a retry; from tick 15 the
     * version polling starts once; every other tick just shows the estimate.
     */
    private fun applyUpgradeProgress(l: Long) {
        status.elapsed = l
        val next = status.clone()
        val trackerVersion = tracker.version

        if (trackerVersion!!.compareVersionStrings(latestTrackerVersion.getVersionOrEmpty()) >= 0) {
            stopFotaUpgrade()
            stopUpgradeWait()
            shower.hideProgress()
        } else if (next.isDone()) {
            stopFotaUpgrade()
            stopUpgradeWait()
            shower.showRetry()
            shower.showIdle()
        } else if (l >= 15 && versionQuerySubscription == null) {
            // Stale signals from an earlier poll are dropped before the new thread starts, then
            // one true is queued to trigger its first query.
            versionQueue.clear()
            startVersionQuery()
            versionQueue.put(true)
            shower.showProgress(next.getEstimatedProgress())
        } else {
            shower.showProgress(next.getEstimatedProgress())
        }
    }

    private fun stopVersionQuery() {
        // The false is queued only when the queue is empty, which wakes a thread blocked in take
        // so it can leave its loop.
        if (versionQueue.isEmpty()) versionQueue.put(false)
        versionQuerySubscription?.dispose()
        versionQuerySubscription = null
    }

    private fun stopUpgradeWait() {
        stopVersionQuery()
        upgradeWaitSubscription?.dispose()
        upgradeWaitSubscription = null
    }

    private fun stopQueryPowerTimeout() {
        status.queryReady = false
        queryPowerTimeout?.dispose()
        queryPowerTimeout = null
    }

    /**
     * Cancels every timer and the polling thread before destroying the three presenters.
     */
    private fun stopAll() {
        shower.stop()
        status.finish()
        stopQueryPowerTimeout()
        stopUpgradeWait()
        fotaUpgradePresenter.destroy()
        deviceVersionPresenter.destroy()
        queryPowerPresenter.destroy()
    }

    /**
     * 每15秒查询一次设备版本,直到队列收到false或被中断
     */
    private fun startVersionQuery() {
        // Runs on a new thread because take and sleep block. Each true sends one version query,
        // and that query's callback queues the next true. So a new query goes out only after the
        // previous one has answered and the 15-second sleep has passed; a disposed emitter also
        // ends the loop.
        versionQuerySubscription = Observable.create<Boolean> {
            while (true) {
                val take = versionQueue.take()
                if (take && !Thread.interrupted() && !it.isDisposed) {
                    deviceVersionPresenter.queryCurrentVersion(tracker, true) {
                        versionQueue.put(true)
                    }
                    try {
                        Thread.sleep(15000L)
                    } catch (e: InterruptedException) {
                        return@create
                    }
                } else {
                    return@create
                }
            }
        }.subscribeOnNewThread()
            .subscribe({}, {})
    }

    private fun hideLoading() {
        loadingView.dismissLoadingDialog()
    }

    /**
     * Marks the download phase as over at the current tick: progress is pinned at 1.0 so the
     * estimate continues from 0.8, and the tick is sent to the presenter.
     */
    private fun beginUpgradeProgress() {
        status.progress = 1.0
        status.downloadFinish = status.elapsed
        status.lastProgressCount = status.elapsed
        fotaUpgradePresenter.queryFotaVersion(tracker, status.downloadFinish)
        shower.showDownloading()
    }

    /*======================包外调用======================*/

    /**
     * 开始升级流程
     */
    fun startUpdate() {
        // The active flag blocks a second start while a run is in progress; reset sets it again
        // right away.
        if (status.active) return
        status.reset()
        showRequestingLoading()
        // With no error, cancel true continues to the power query (MQTT is started first), and
        // cancel false ends the run in the checking state; any error ends the run and shows its
        // message.
        deviceVersionPresenter.upgradeDevice(tracker) { cancel, error ->
            if (error == null) {
                shower.showFailure()
                if (cancel) {
                    MqttService.startIfNeeded()
                    queryPowerPresenter.queryPowerWithNote(tracker.tid, tracker.sign)
                } else {
                    hideLoading()
                    shower.stop()
                    status.finish()
                    shower.showChecking()
                }
            } else {
                hideLoading()
                shower.stop()
                status.finish()
                showError(error.getErrorMessage())
            }
        }
    }

    /**
     * 注册广播监听
     */
    fun start() {
        started = true
        initBroadcast()
    }

    /**
     * 如果有新升级数据,接入.
     */
    fun onDeviceUpdate(deviceUpdateStatus: DeviceUpdateStatus) {
        // load recomputes elapsed from the server start time, so the run may already be over when
        // this arrives.
        status.load(deviceUpdateStatus)
        if (status.isDone()) {
            showRequestingLoading()
            // Once time is up, the device version decides the outcome: at or above the latest
            // hides the progress, otherwise the idle state is shown.
            deviceVersionPresenter.queryCurrentVersion(tracker, true) {
                hideLoading()

                val trackerVersion = tracker.version

                if (trackerVersion!!.compareVersionStrings(
                        latestTrackerVersion.getVersionOrEmpty()
                    ) >= 0
                ) {
                    stopFotaUpgrade()
                    shower.hideProgress()
                } else {
                    stopFotaUpgrade()
                    shower.showIdle()
                }
            }
        } else {
            shower.start()
            if (status.downloadFinish != -1L) {
                shower.showDownloading()
            }
            // Resumes the tick loop through the same path as a fresh FOTA request, which also
            // dismisses the loading dialog.
            showSuccess("FotaRequestSuccess")
        }
    }

    /**
     * 注销广播并停止所有任务
     */
    fun stop2() {
        if (!started) return
        unregisterBroadcasts()
        stopAll()
    }

    private fun initBroadcast() {
        // Each listener first matches the broadcast's trackId against this tracker, so events for
        // other devices are ignored.
        queryPowerBroadcast.listener = {
            if (it.trackId == tracker.tid && status.queryReady) {
                // queryReady is true only between QueryPowerSendSuccess and either the timeout or
                // this answer, so late answers are ignored.
                stopQueryPowerTimeout()
                // A power value under 2 ends the run without sending the FOTA request.
                if (it.power < 2) {
                    //关闭loading
                    hideLoading()
                    status.finish()
                    shower.stop()
                    shower.showSuccess()
                } else {
                    fotaUpgradePresenter.startFotaUpgrade(
                        tracker,
                        latestTrackerVersion, pidArray
                    )
                }
            }
        }
        fotaUpgradeBroadcast.listener = {
            if (it.trackId == tracker.tid && status.finishWaiting && status.downloadFinish == -1L) {
                beginUpgradeProgress()
            }
        }
        deviceOnlineBroadcast.listener = {
            if (it.trackId == tracker.tid && status.finishWaiting) {
                val trackerVersion = tracker.version
                if (trackerVersion!!.compareVersionStrings(
                        latestTrackerVersion.getVersionOrEmpty()
                    ) >= 0
                ) {
                    stopFotaUpgrade()
                    stopUpgradeWait()
                    shower.hideProgress()
                }
            }
        }
        fileProgressBroadcast.listener = {
            if (it.trackId == tracker.tid && it.isFota && status.downloadFinish == -1L && !(status.getEstimatedProgress() > it.value)) {
                status.progress = max(it.value, status.progress)
                status.lastProgressCount = status.elapsed
                fotaUpgradePresenter.reportUpgradeProgress(
                    tracker,
                    status.progress, status.lastProgressCount
                )
            }
        }
        localBroadcastManager.registerReceiver(
            fileProgressBroadcast,
            FileProgressBroadcast.createFilter()
        )
        localBroadcastManager.registerReceiver(
            queryPowerBroadcast,
            QueryPowerBroadcast.createFilter()
        )
        localBroadcastManager.registerReceiver(
            fotaUpgradeBroadcast,
            FotaUpgradeBroadcast.createFilter()
        )
        localBroadcastManager.registerReceiver(
            deviceOnlineBroadcast,
            DeviceOnlineBroadcast.getIntentFilter()
        )
    }

    /*======================presenter======================*/

    private val deviceVersionPresenter by ctx.inject<DeviceVersionContract.Presenter> {
        // Passes this holder to the presenter as its view, so results arrive at showSuccess and
        // showFail.
        parametersOf(this)
    }

    private val fotaUpgradePresenter by ctx.inject<FotaUpgradeContract.Presenter> {
        parametersOf(this)
    }

    protected val queryPowerPresenter by ctx.inject<QueryPowerContract.Presenter> {
        parametersOf(this)
    }

    override fun showFail(tag: String, msg: String?) {
        // Both failure tags end the run and show the message when one is given; other tags are
        // ignored.
        when (tag) {
            "QueryPowerSendFail" -> {
                msg?.let { showError(it) }
                hideLoading()
                shower.stop()
                status.finish()
            }
            "FotaRequestFail" -> {
                msg?.let { showError(it) }
                shower.stop()
                status.finish()
                hideLoading()
            }
        }
    }

    override fun showSuccess(tag: String, msg: String?) {
        // QueryPowerSendSuccess opens the window in which power broadcasts count and starts its
        // 30-second timeout; FotaRequestSuccess, also called from onDeviceUpdate, starts the tick
        // loop.
        when (tag) {
            "QueryPowerSendSuccess" -> {
                status.queryReady = true
                startQueryPowerTimeout()
            }
            "FotaRequestSuccess" -> {
                startWaitingUpgradeFinish()
                hideLoading()
            }
        }
    }
}
