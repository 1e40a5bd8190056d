/*
 * Runs a firmware upgrade for one pet's P3 tracker and reports its stages and estimated progress
 * to the Shower. Starting an upgrade goes through several steps: check for an update, query
 * battery power, start the upgrade, then wait for the tracker to reach the latest version or for
 * the estimated time to run out. Each step is started either by a presenter callback
 * (showSuccess/showFail) or by a local broadcast. A listener only acts when the broadcast is for
 * this tracker and the matching phase flag in status or isUpgradeRequested is set. start() must
 * run first so that the receivers are registered, and stop3() unregisters them and disposes every
 * pending timer.
 */
package com.rallavex.pawfit.mvp.holder

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnNewThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.DeviceOnlineBroadcast
import com.rallavex.pawfit.broadcast.P3UpgradeDeviceBroadcast
import com.rallavex.pawfit.broadcast.P3UpgradeDeviceFailBroadcast
import com.rallavex.pawfit.broadcast.QueryPowerBroadcast
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.compareVersionStrings
import com.rallavex.pawfit.ext.estimateUpdateDuration
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getVersionOrEmpty
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.DeviceVersionContract
import com.rallavex.pawfit.mvp.contract.FotaUpgradeContract
import com.rallavex.pawfit.mvp.contract.P3DeviceUpdateModuleContract
import com.rallavex.pawfit.mvp.contract.QueryPowerContract
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceUpdateStatus
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.service.MqttService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

open class BaseP3DeviceUpdateModuleHolder(
    protected val ctx: BaseSimpleActivity,
    protected val app: App,
    protected val loadingView: ILoadingDialogView,
    protected val shower: P3DeviceUpdateModuleContract.Shower,
    protected val pidArray: LongArray
) : QueryPowerContract.IView, DeviceVersionContract.IView, FotaUpgradeContract.IView {
    /**
     * Holds the progress state for one upgrade, counted in ticks of interval() milliseconds; limit
     * is the tick count at which the upgrade is treated as timed out.
     */
    class UpdateStatus(val limit: Long) : Cloneable {

        var realProgress: Double = 0.0
        var lastProgressCount: Long = 0
        var isRunning: Boolean = false
        var isPowerOk: Boolean = false
        var isFotaOk: Boolean = false
        var duration: Long = 0
        var elapsed: Long = 0
        var downloadFinish: Long = -1L

        /**
         * Resumes from a stored status. For example, if the device started 90 s ago, count = 90000
         * / 1000 = 90, so elapsed and duration both become 90. reset() runs first, so this also
         * sets isRunning to true.
         */
        fun update(deviceUpdateStatus: DeviceUpdateStatus) {
            reset()
            // Ticks already passed since the device started upgrading
            val count =
                (System.currentTimeMillis() - deviceUpdateStatus.startTime) / interval()
            elapsed = count
            duration = count
            realProgress = deviceUpdateStatus.realProgress
            downloadFinish = deviceUpdateStatus.isDownloadFinish
            lastProgressCount = deviceUpdateStatus.lastProgressCount
        }

        /**
         * Keeps the last progress the device reported and spreads the rest linearly over the
         * remaining ticks. For example, with realProgress 0.2, lastProgressCount 10, elapsed 60
         * and limit 110, the result is 0.2 + 50 * 0.8 / 100 = 0.6.
         */
        fun progressRatio(): Double {
            val a = (realProgress + (this.elapsed - lastProgressCount) * (1 - realProgress) / (limit - lastProgressCount))
            return a * 1F
        }

        /**
         * Every field is a primitive, so the copy made by Object.clone is a separate snapshot of
         * the current values.
         */
        @Throws(CloneNotSupportedException::class)
        public override fun clone(): UpdateStatus {
            return super.clone() as UpdateStatus
        }

        /**
         * Clears every phase flag, so listeners that depend on isPowerOk or isFotaOk ignore later
         * broadcasts. It also marks the status as running, which makes startUpdate ignore repeated
         * calls until stopRunning().
         */
        fun reset() {
            isPowerOk = false
            isRunning = true
            downloadFinish = -1L
            realProgress = 0.0
            isFotaOk = false
            duration = 0L
            lastProgressCount = 0L
            elapsed = 0L
        }

        val isTimeUp: Boolean
            get() = elapsed >= limit

        fun stopRunning() {
            reset()
            isRunning = false
        }

    }

    private var upgradeRequestTimeOut: Disposable? = null
    private var waitingUpgradeDisposable: Disposable? = null
    private var queryVersionSubscription: Disposable? = null
    private var queryPowerTimeOut: Disposable? = null
    private var started = false
    protected var isUpgradeRequested: Boolean = false
    /**
     * Only the first id is used to find the pet; pidArray is passed on unchanged to
     * startFotaUpgrade.
     */
    private val pid: Long = pidArray[0]
    /**
     * limit is fixed the first time status is read; later changes to the latest version do not
     * change it.
     */
    private val status: UpdateStatus by lazy {
        UpdateStatus(
            latestVersion2.estimateUpdateDuration(true)
        )
    }
    private val latestVersion2: TrackerVersion
        get() {
            return tracker.latestVersion
        }
    private val queryPowerBroadcast: QueryPowerBroadcast by lazy {
        QueryPowerBroadcast()
    }
    private val deviceOnlineBroadcast: DeviceOnlineBroadcast by lazy {
        DeviceOnlineBroadcast()
    }
    private val p3UpgradeDeviceBroadcast: P3UpgradeDeviceBroadcast by lazy {
        P3UpgradeDeviceBroadcast()
    }
    private val p3UpgradeFailDeviceBroadcast: P3UpgradeDeviceFailBroadcast by lazy {
        P3UpgradeDeviceFailBroadcast()
    }
    protected val pet by lazy {
        AppUser.getCurrentUser().getPetsById(pid)
    }
    /**
     * Throws if the pet has no tracker; every listener and presenter call depends on this record.
     */
    private val tracker: TrackerRecord by lazy {
        pet.tracker!!
    }
    private val localBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(ctx)
    }
    /**
     * Passes signals from the main thread to the version-polling worker: true asks for one more
     * version query, and false makes the loop exit.
     */
    private val takeQueue = LinkedBlockingQueue<Boolean>()
    /**
     * Koin builds each presenter with this holder as a parameter, so their showSuccess/showFail
     * callbacks come back here.
     */
    private val deviceVersionPresenter: DeviceVersionContract.Presenter by ctx.inject {
        parametersOf(
            this@BaseP3DeviceUpdateModuleHolder
        )
    }
    private val fotaUpdatePresenter: FotaUpgradeContract.Presenter by ctx.inject {
        parametersOf(
            this@BaseP3DeviceUpdateModuleHolder
        )
    }
    protected val queryPowerPresenter: QueryPowerContract.Presenter by ctx.inject {
        parametersOf(
            this@BaseP3DeviceUpdateModuleHolder
        )
    }

    private fun hideLoading() {
        loadingView.dismissLoadingDialog()
    }

    /**
     * Each listener first checks the tracker id and its phase flag, so broadcasts for other
     * trackers, or ones that arrive after a cancel or timeout, have no effect.
     */
    private fun initBroadcast() {
        queryPowerBroadcast.listener = listener@{
            // Only handled after QueryPowerSendSuccess has set isPowerOk. cancelQueryPower clears
            // the flag and the 45 s timeout, so the power reply is acted on once.
            if (it.trackId == tracker.tid && status.isPowerOk) {
                cancelQueryPower()
                val p = it.power
                // The upgrade is refused when the tracker is not charging and its power level is
                // below 40; otherwise the FOTA request is sent.
                if (!TrackerExtras.isP3Charging(p) && TrackerExtras.getP3PowerLevel(p) < 40) {
                    hideLoading()
                    status.stopRunning()
                    shower.stop()
                    shower.showFailed()
                    return@listener
                }
                fotaUpdatePresenter.startFotaUpgrade(tracker, latestVersion2, pidArray)
            }
        }

        p3UpgradeFailDeviceBroadcast.listener = {
            if (it.trackId == tracker.tid && status.isFotaOk) {
                finishUpdate()
                cancelWaitingUpgrade()
                shower.showUpgrading()
            }
        }
        p3UpgradeDeviceBroadcast.listener = {
            if (it.trackId == tracker.tid && isUpgradeRequested) {
                cancelRequestUpgrade()
                waitUpgradeFinish()
                hideLoading()
            }
        }
        deviceOnlineBroadcast.listener = {
            if (it.trackId == tracker.tid && status.isFotaOk) {
                val version = tracker.version
                if ((version ?: "").compareVersionStrings(latestVersion2.getVersionOrEmpty()) >= 0) {
                    finishUpdate()
                    cancelWaitingUpgrade()
                    shower.showPreparing()
                }
            }
        }

        localBroadcastManager.registerReceiver(queryPowerBroadcast, QueryPowerBroadcast.createFilter())
        localBroadcastManager.registerReceiver(deviceOnlineBroadcast, DeviceOnlineBroadcast.getIntentFilter())
        localBroadcastManager.registerReceiver(p3UpgradeDeviceBroadcast, P3UpgradeDeviceBroadcast.createFilter())
        localBroadcastManager.registerReceiver(p3UpgradeFailDeviceBroadcast, P3UpgradeDeviceFailBroadcast.createFilter())
    }

    private fun queryVersion() {
        // Polls the tracker version every 15 seconds until a false is queued or the stream is disposed
        queryVersionSubscription = Observable.create<Boolean> {
            while (true) {
                val isPreparing = takeQueue.take()
                if (isPreparing && !Thread.interrupted() && !it.isDisposed) {
                    deviceVersionPresenter.queryCurrentVersion(tracker, true) {
                        takeQueue.put(true)
                    }
                    try {
                        Thread.sleep(15_000L)
                    } catch (e: InterruptedException) {
                        break
                    }
                    continue
                }
                break
            }
        }.subscribeOnNewThread().subscribe({}, {})
    }

    /**
     * Gives up 45 s after the power query was sent if no matching power broadcast has cancelled
     * this timer first.
     */
    private fun createQueryPowerTimeOut() {
        queryPowerTimeOut =
            Observable.just(0).delay(45L, TimeUnit.SECONDS)
                .observeOnMainThread().subscribe({
                    cancelQueryPower()
                    shower.hideLoading2()
                    hideLoading()
                    status.stopRunning()
                    shower.stop()
                }, {
                    shower.hideLoading2()
                    hideLoading()
                    status.stopRunning()
                    shower.stop()
                    cancelQueryPower()
                })
    }

    /**
     * Both failure tags end the attempt the same way; any other tag is ignored.
     */
    override fun showFail(tag: String, msg: String?) {
        if (tag == "QueryPowerSendFail") {
            if (msg != null) {
                ctx.showErrorText(msg)
            }
            hideLoading()
            shower.stop()
            status.stopRunning()
        } else if (tag == "FotaRequestFail") {
            if (msg != null) {
                ctx.showErrorText(msg)
            }
            shower.stop()
            status.stopRunning()
            hideLoading()
        }
    }

    /**
     * Success only means the command was sent. Each branch sets the flag that lets the matching
     * broadcast listener act, and arms a 45 s timeout for the reply.
     */
    override fun showSuccess(tag: String, msg: String?) {
        if (tag == "QueryPowerSendSuccess") {
            status.isPowerOk = true
            createQueryPowerTimeOut()
        } else if (tag == "FotaRequestSuccess") {
            isUpgradeRequested = true
            createRequestUpgradeTimeOut()
        }
    }

    /**
     * Must come before startUpdate or continueUpGrade, because every later step waits for a
     * broadcast.
     */
    fun start() {
        started = true
        initBroadcast()
    }

    /**
     * Resumes an upgrade that is already in progress. If the stored start time is past the limit,
     * one version query decides between showing preparing and showing upgrading. Otherwise the
     * ticker continues from the resumed tick count.
     */
    fun continueUpGrade(deviceUpdateStatus: DeviceUpdateStatus) {
        status.update(deviceUpdateStatus)
        if (status.isTimeUp) {
            showRequestingToast()
            deviceVersionPresenter.queryCurrentVersion(
                tracker,
                true
            ) {
                hideLoading()
                val version = tracker.version
                if ((version ?: "").compareVersionStrings(latestVersion2.getVersionOrEmpty()) >= 0) {
                    finishUpdate()
                    shower.showPreparing()
                } else {
                    finishUpdate()
                    shower.showUpgrading()
                }
            }
        } else {
            shower.start()
            waitUpgradeFinish()
        }
    }

    private fun showRequestingToast() {
        loadingView.showLoadingDialog(getString2(R.string.msg_requesting), null)
    }

    private fun waitUpgradeFinish() {
        waitingUpgradeFinish()
    }

    /**
     * Asks the server for the FOTA status and returns the status to idle; the caller picks which
     * result the Shower shows.
     */
    private fun finishUpdate() {
        fotaUpdatePresenter.queryFotaStatus(tracker)
        shower.stop()
        status.stopRunning()
    }

    /**
     * Chain: upgradeDevice → queryPowerWithNote → QueryPowerSendSuccess → power broadcast →
     * startFotaUpgrade → FotaRequestSuccess → upgrade broadcast → waitUpgradeFinish.
     */
    fun startUpdate() {
        if (status.isRunning) {
            return
        }

        status.reset()
        showRequestingToast()
        deviceVersionPresenter.upgradeDevice(tracker) { hasUpdate, e ->
            if (e == null) {
                shower.showRetry()
                if (hasUpdate) {
                    // MQTT is started here because the power reply and later upgrade events arrive
                    // as broadcasts.
                    MqttService.startIfNeeded()
                    queryPowerPresenter.queryPowerWithNote(tracker.tid, tracker.sign)
                } else {
                    hideLoading()
                    shower.stop()
                    status.stopRunning()
                    shower.showUpToDate()
                }
            } else {
                hideLoading()
                shower.stop()
                status.stopRunning()
                ctx.showErrorText(e.getErrorMessage())
            }
        }
    }

    private fun unregisterBroadcasts() {
        localBroadcastManager.unregisterReceiver(p3UpgradeFailDeviceBroadcast)
        localBroadcastManager.unregisterReceiver(p3UpgradeDeviceBroadcast)
        localBroadcastManager.unregisterReceiver(queryPowerBroadcast)
        localBroadcastManager.unregisterReceiver(deviceOnlineBroadcast)
    }

    /**
     * Gives up 45 s after the FOTA request succeeded if the device never confirms by broadcast.
     */
    private fun createRequestUpgradeTimeOut() {
        upgradeRequestTimeOut =
            Observable.just(0).delay(45, TimeUnit.SECONDS)
                .observeOnMainThread().subscribe({
                    cancelRequestUpgrade()
                    shower.hideLoading2()
                    hideLoading()
                    status.stopRunning()
                    shower.stop()
                }, {
                    shower.hideLoading2()
                    hideLoading()
                    status.stopRunning()
                    shower.stop()
                    cancelRequestUpgrade()
                })
    }

    private fun waitingUpgradeFinish() {
        AppLog.debugTagged(TAG, "waitingUpgradeFinish")
        // Setting isFotaOk enables the fail and online listeners for the waiting phase.
        status.isFotaOk = true
        latestVersion2.estimateUpdateDuration(true)
        // Disposing the previous ticker keeps a second call from running two tickers at once.
        waitingUpgradeDisposable?.dispose()
        waitingUpgradeDisposable = null
        waitingUpgradeDisposable =
            Observable.interval(interval(), TimeUnit.MILLISECONDS)
                .observeOnMainThread()
                .doOnSubscribe { d ->
                    onWaitTick(status.duration)
                    if (!status.isFotaOk) {
                        d.dispose()
                    }
                }.observeOnMainThread().subscribe({ count ->
                    onWaitTick(status.duration + count + 1)
                }, {
                    AppLog.errorTagged(TAG, "waitingUpgradeFinish err = ${it.message}")
                })
    }

    private fun onWaitTick(count: Long) {
        AppLog.debugTagged(TAG, "waitingUpgradeFinish count = $count")
        status.elapsed = count
        // The snapshot keeps the timeout check and the progress value on one consistent set of
        // values.
        val status1 = status.clone()
        if ((tracker.version ?: "").compareVersionStrings(latestVersion2.getVersionOrEmpty()) >= 0
        ) {
            finishUpdate()
            cancelWaitingUpgrade()
            shower.showPreparing()
        } else if (status1.isTimeUp) {
            finishUpdate()
            cancelWaitingUpgrade()
            shower.showComplete()
            shower.showUpgrading()
        } else {
            // After 15 ticks, version polling starts once; the queue is cleared first so a
            // leftover false does not stop the new worker at once.
            if (count >= 15 && queryVersionSubscription == null) {
                takeQueue.clear()
                queryVersion()
                takeQueue.put(true)
            }
            shower.showProgress(status1.progressRatio())
        }
    }

    private fun unregisterQueryVersion() {
        // The false is queued only when the queue is empty, to wake a worker that is blocked in
        // take() so it can exit.
        if (takeQueue.isEmpty()) {
            takeQueue.put(false)
        }
        queryVersionSubscription?.dispose()
        queryVersionSubscription = null
    }

    private fun cancelWaitingUpgrade() {
        unregisterQueryVersion()
        waitingUpgradeDisposable?.dispose()
        waitingUpgradeDisposable = null
    }

    private fun cancelQueryPower() {
        status.isPowerOk = false
        queryPowerTimeOut?.dispose()
        queryPowerTimeOut = null
    }

    /**
     * Clearing isUpgradeRequested makes the upgrade broadcast listener ignore late confirmations.
     */
    private fun cancelRequestUpgrade() {
        isUpgradeRequested = false
        upgradeRequestTimeOut?.dispose()
        upgradeRequestTimeOut = null
    }

    private fun releaseAll() {
        shower.stop()
        status.stopRunning()
        cancelRequestUpgrade()
        cancelQueryPower()
        cancelWaitingUpgrade()
        fotaUpdatePresenter.destroy()
        deviceVersionPresenter.destroy()
        queryPowerPresenter.destroy()
    }

    /**
     * Does nothing unless start() ran, since the receivers are registered only there.
     */
    fun stop3() {
        if (!started) return
        unregisterBroadcasts()
        releaseAll()
    }

    companion object {
        const val TAG = "BaseP3DeviceUpdateModuleHolder"
        /**
         * Length of one tick in milliseconds, used both to turn the stored start time into ticks
         * and as the ticker period.
         */
        fun interval(): Long = 1000L
    }

}
