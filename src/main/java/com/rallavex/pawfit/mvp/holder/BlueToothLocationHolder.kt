/*
 * Every five seconds, a coroutine loop checks the current user's tracker pets against device names
 * seen over Bluetooth. When the phone's own location is recent and accurate enough, it stores that
 * location on the tracker as a Bluetooth location and posts a BluetoothLocationMessage. start
 * stops any earlier loop before launching a new one, and stop cancels it; both guard running and
 * job by synchronizing on the holder. When a check fails, a pet flagged by markQueryLocationOnFail
 * falls back once to its cached temp location, and the flag is then cleared.
 */
package com.rallavex.pawfit.mvp.holder

import android.annotation.SuppressLint
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.util.NetworkUtil
import com.rallavex.pawfit.ext.buildPawfitName
import com.rallavex.pawfit.ext.identityKey
import com.rallavex.pawfit.ext.isBluetoothTracker
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.ext.isScanStale
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.needsAutoLocation
import com.rallavex.pawfit.ext.needsBluetoothLocate
import com.rallavex.pawfit.ext.setLastBluetoothScanTime
import com.rallavex.pawfit.ext.setNewBluetoothLocation
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothLocationMessage
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.service.MqttService
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 蓝牙Holder
 */
@SuppressLint("MissingPermission")
class BlueToothLocationHolder {

    companion object {
        const val TAG = "BlueToothLocationHolder"

        /**
         * Only TR3 trackers qualify. Missing trackerExtras counts as online, because null !=
         * false. The pet needs a query when it is offline, the network is down, or 30 s have
         * passed since App.lastTimestamp with no connected MqttService. For example, a timestamp
         * 10 s old returns false even if MQTT is disconnected.
         */
        @JvmStatic
        fun needsLocationQuery(pet: BasePetRecord): Boolean {
            if (!pet.isTr3Tracker()) return false
            val trackerExtras = pet.trackerExtras
            val isOnline = trackerExtras?.isOnline() != false
            if (!isOnline) return true
            if (!NetworkUtil.isNetworkAvailable()) return true
            val lastTimestamp = App.instance.lastTimestamp
            if (System.currentTimeMillis() - lastTimestamp < 30 * 1000) return false
            val instance = MqttService.getService()
            return instance == null || !instance.isConnected
        }

        /**
         * The flag is read and cleared by queryLocationCacheOnFail on the next failed check.
         */
        @JvmStatic
        fun markQueryLocationOnFail(pet: BasePetRecord) {
            pet.isQueryLocationOnFail = true
        }

        @JvmStatic
        fun markAllQueryLocationOnFail(pets: List<BasePetRecord>) {
            pets.forEach {
                markQueryLocationOnFail(it)
            }
        }

        /** True when the pet's tracker is among the names of the latest Bluetooth scan. */
        @JvmStatic
        fun checkNearBy(pet: BasePetRecord): Boolean {
            return App.instance.blueToothLocationHolder.getNameSet().contains(pet.identityKey())
        }
    }

    /**
     * Cancellation is ignored. Any other failure ends the launched loop coroutine and is reported
     * here, while the SupervisorJob keeps the scope usable for a later start.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        if (e is CancellationException) return@CoroutineExceptionHandler
        app.bugReportTools.reportThrowable(e)
        AppLog.errorTagged("CEN", AppLog.getStackTrace(e))
    }

    private val app: App by lazy { App.instance }

    /**
     * This is guarded by synchronized(this) and lets stop return early when no loop is running.
     */
    private var running = false

    private val scanBluetoothHolder: ScanBluetoothHolder
            by lazy { app.scanBluetoothHolder }

    private val appKeepBleScanner: AppKeepBleScanner
            by lazy { app.keepBleScanner }

    private var job: Job? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    /**
     * 构建一个扫描名字的Set
     */
    fun getNameSet(): Set<String> {
        // A HashSet is used, so a name reported by more than one source appears once.
        val set = HashSet<String>()
        set.addAll(app.p3BleManager.getHolderKeys().map { buildPawfitName(it) })
        // This adds the names of devices the keep-alive scanner reports as alive.
        val parsedByTr3 = appKeepBleScanner.aliveDevicesWithin()
        set.addAll(parsedByTr3.map { it.name })
        val parsedByP3 = appKeepBleScanner.aliveDevicesWithin()
        set.addAll(parsedByP3.map { it.name })
        AppLog.debugTagged(TAG, "nameSet = $set")
        return set
    }

    /**
     * 启动循环，每5秒处理一次追踪器定位
     */
    fun start() {
        // Calling stop first means a repeated start cancels the previous loop rather than running
        // two. When nothing is running, stop does nothing.
        stop()
        synchronized(this) {
            running = true
            job = scope.launch {
                while (isActive) {
                    handleTrackerLocation()
                    // The delay comes after each pass, so the first pass runs immediately.
                    // Cancellation is picked up at this suspension point.
                    delay(5 * 1000)
                }
            }
        }
    }

    /**
     * 停止蓝牙自动扫描
     */
    fun stop() {
        AppLog.infoTagged(TAG, "call stop")
        synchronized(this) {
            AppLog.infoTagged(TAG, "stopScan")
            // Returning here releases the lock, leaving job untouched.
            if (!running) return
            running = false
            job?.cancel()
            job = null
        }
    }

    private suspend fun handleTrackerLocation() {
        // Nothing is done without a user, or when that user is not the current one.
        val currentUser = AppUser.getCurrentUser() ?: return
        if (!currentUser.isCurrentUser()) {
            return
        }
        AppLog.infoTagged(TAG, "handleTrackerLocation $currentUser")
        //筛选出追踪器
        val pets = currentUser.allPets
        val trackerPets = pets.filter { isTrackable(it) }
        // needCheckPets is a subset of trackerPets; only these pets get their extras updated
        // below.
        val needCheckPets = trackerPets.filter { it.shouldCheckBluetooth() }
        if (trackerPets.isEmpty()) return
        // get trackers from ble
        val nameSet = getNameSet()
        val deviceLocation = app.deviceLocation
        val accuracy = deviceLocation?.accuracy
        // The threshold is never below 10.1. For example, a repository value of 5 gives 10.1 and a
        // value of 20 gives 20.
        val accuracyThreshold = max(App.instance.recordDataRepository.getBatteryThreshold(), 10.1)
        val isDeviceLocatedValid = deviceLocation?.isRecent() == true
        AppLog.infoTagged(TAG, "handleTrackerLocation pets = ${needCheckPets.map { it.name }}")
        trackerPets.forEach { tracker ->
            if (nameSet.contains(tracker.identityKey())) {
                tracker.setLastBluetoothScanTime(System.currentTimeMillis())
            }
            if (needCheckPets.any { it.pid == tracker.pid }) {
                app.trackDataRepository.updateTrackExtras(currentUser, tracker) {
                    // If the cached temp location is accurate, the phone fix must have an accuracy
                    // at or under the threshold. With a threshold of 10.1, an accuracy of 8 passes
                    // and 15 fails. Without an accurate temp location, accuracy is not required.
                    val tempLocationAccurate = it.tempLocation?.isAccurate() == true
                    val gtc = if (tempLocationAccurate) {
                        accuracy != null && accuracy <= accuracyThreshold
                    } else true

                    // Success needs a recent phone location, the accuracy rule above, and the
                    // tracker either in this scan or not scan-stale.
                    if (deviceLocation != null && isDeviceLocatedValid && gtc &&
                        (nameSet.contains(tracker.identityKey()) || !tracker.isScanStale())){
                        AppLog.infoTagged(TAG, "check success: ${tracker.name}")
                        // The accuracy used is the temp location's accuracy when one exists,
                        // otherwise the extras' own accuracy.
                        tracker.setNewBluetoothLocation(
                            deviceLocation.latLng,
                            it.tempLocation?.accuracy ?: it.accuracy,
                            tracker.trackerExtras?.tempLocation?.latLng
                        )
                        EventBus.getDefault().post(BluetoothLocationMessage(tracker.pid, true))
                    }else{
                        AppLog.infoTagged(TAG, "check fail: ${tracker.name}, ${it.tempLocation}")
                        // A failure message is posted only when the cached fallback actually
                        // applied a newer location.
                        if(queryLocationCacheOnFail(tracker)){
                            EventBus.getDefault().post(BluetoothLocationMessage(tracker.pid, false))
                        }
                    }
                }
            }
        }
    }

    private fun isTrackable(record: BasePetRecord): Boolean {
        if (!record.hasTracker()) return false
        if (record.trackerExtras == null) return false
        if (record.isTr3Tracker()) return true
        return record.isBluetoothTracker()
    }

    /**
     * Because && binds tighter than ||, the 30-second test and MqttService.isDestroyed form one
     * combined alternative. Non-TR3 trackers are checked only when their extras report isOpen.
     */
    private fun BasePetRecord.shouldCheckBluetooth(): Boolean {
        if (!isTrackable(this)) return false
        val trackerExtras = trackerExtras ?: return false
        when {
            isTr3Tracker() -> {
                return !trackerExtras.isOnline() ||
                        !NetworkUtil.isNetworkAvailable() ||
                        (System.currentTimeMillis() - app
                            .lastTimestamp >= 30 * 1000) && MqttService.isDestroyed() ||
                        needsBluetoothLocate() ||
                        needsAutoLocation()
            }
            trackerExtras.isOpen() -> {
                return needsBluetoothLocate() || needsAutoLocation()
            }
            else -> {
                return false
            }
        }
    }

    private fun queryLocationCacheOnFail(record: BasePetRecord): Boolean{
        if(record.isQueryLocationOnFail){
            // The flag is cleared before any other test, so the fallback runs at most once per
            // mark, even when it returns false.
            record.isQueryLocationOnFail = false
            val currentUser = AppUser.getCurrentUser()!!
            if(!currentUser.isCurrentUser()) return false
            val trackerExtras = record.trackerExtras ?: return false
            var newerLocation = false
            if(trackerExtras.tempLocation != null){
                // If the temp location was updated within 30 s, the current time is used;
                // otherwise its own update time. For example, with now at 1,000,000 ms, a temp fix
                // at 995,000 gives 1,000 s, and one at 900,000 gives 900 s.
                var utcTime = System.currentTimeMillis()
                val difference = utcTime - trackerExtras.tempLocation!!.utcUpdateTime
                //确保30s内最新的刷新
                if(difference >= 30 * 1000){
                    utcTime = trackerExtras.tempLocation!!.utcUpdateTime
                }
                //转换为秒值
                utcTime /= 1000

                // An equal second still counts as newer. An older time leaves the stored location
                // unchanged.
                if(utcTime >= trackerExtras.utcDateSecond){
                    trackerExtras.setLocation(trackerExtras.tempLocation!!.latLng, trackerExtras.tempLocation!!.accuracy, utcTime)
                    trackerExtras.isBluetoothLocation = false
                    newerLocation = true
                }
            }
            // The temp location is removed whether or not it was applied, then the extras are
            // saved with an empty update block.
            trackerExtras.removeTempLocationWithNeedBluetooth()
            app.trackDataRepository.updateTrackExtras(currentUser, record){}
            // Errors from the reset are passed to an empty handler and ignored.
            if(record.needsAutoLocation()){
                app.trackDataRepository.resetTracker(
                    currentUser,
                    record.tid,
                    record.sign
                ).subscribe({}, {})
            }
            return newerLocation
        }
        return false
    }
}
