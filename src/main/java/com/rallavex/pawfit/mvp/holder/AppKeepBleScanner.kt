/*
 * Runs a repeating Bluetooth discovery loop on a background coroutine and records each found
 * device with the time it was last seen, so other code can ask which devices were seen recently.
 * startScan launches one job that repeats rounds: it waits until checkAndWait allows scanning,
 * registers a listener with scanBluetoothHolder, starts discovery, polls every 2 seconds until
 * conditions lapse or the round times out, then removes the listener and cancels discovery.
 * stopScan cancels that job, and both methods change the scanning flag and scanJob only under a
 * lock on this instance. The lookup and mark methods share aliveDevices with the listener, which
 * updates it concurrently.
 */
package com.rallavex.pawfit.mvp.holder

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothDeviceWrapper
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 附加扫描模块
 * 已和tracker, 绑定作用
 *
 * 默认长时间循环扫描, 搜到tracker则加入作用中列表
 */
@SuppressLint("MissingPermission")
class AppKeepBleScanner(
    private val app: App
) {
    companion object {
        const val POLL_INTERVAL_MS = 500L
        const val TAG = "AppKeepBleScanner"
    }

    /**
     * Sets the round length in startScan: 15 seconds when true, 20 seconds otherwise. It is read
     * on each poll, so a change applies to the current round.
     */
    var isBackgroundScan = false
        set(value) {
            field = value
        }

    /**
     * 是否tracker runtime, 存在tracker需要扫描
     */
    var isTrackerEnabled = false
        set(value) {
            field = value
        }

    /** 是否在检测tracker */
    var isSuspended = false
        private set

    /**
     * True from a start until the next stop, so repeated starts launch only one job.
     */
    private var scanning = false
    private var scanJob: Job? = null
    private val scanBluetoothHolder by lazy { app.scanBluetoothHolder }

    /**
     * Ignores cancellation from stopScan, and reports and logs any other uncaught throwable from
     * the scan job.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable !is CancellationException) {
            app.bugReportTools.reportThrowable(throwable)
            AppLog.errorTagged(
                tag = "CEN",
                message = AppLog.getStackTrace(throwable)
            )
        }
    }

    /**
     * The SupervisorJob keeps the scope usable after a job fails or is cancelled, so a later
     * startScan can still launch.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    /** 全局存活 tracker 映射：设备 → 最后接收时间 */
    val aliveDevices = ConcurrentHashMap<BluetoothDeviceWrapper, Long>()


    /**
     * 返回 false 表示可以扫描; 返回 true 表示暂不扫描 (waiting 时先等待 3 秒)
     */
    private suspend fun checkAndWait(waiting: Boolean): Boolean {
        // Scanning is allowed only if a current user passes isCurrentUser, has a pet with a
        // tracker or isTrackerEnabled is set, and CheckBleHolder.isAvailable() is true. That
        // result is stored in isSuspended.
        val current = AppUser.getCurrentUser()
        val hasTracker = current != null && current.isCurrentUser() && (current.allPets.any { it.hasTracker() } || isTrackerEnabled)
        isSuspended = CheckBleHolder.isAvailable() && hasTracker
        if (isSuspended) {
            return false
        } else {
            // With waiting set, a refused check sleeps 3 seconds, so the outer loop retries at
            // that rate instead of spinning.
            if (waiting) {
                delay(3000L)
            }
            return true
        }
    }

    /**
     * 开始循环扫描
     */
    fun startScan() {
        AppLog.infoTagged(tag = TAG, message = "startScan $scanning")
        synchronized(this) {
            if (scanning) return
            scanning = true
            isSuspended = false
            // Kept so the new job can join it, because stopScan only cancels and the old round may
            // still be removing its listener.
            val previous = scanJob
            scanJob = scope.launch {
                // Waits for the previous round to finish its release step before scanning again.
                previous?.join()

                // 每轮开始前必须完成状态判断和等待；可能多轮等待
                while (isActive) {   //协程未被取消
                    AppLog.debugTagged(tag = TAG, message = "suspendWait start")
                    if (checkAndWait(true)) {
                        continue
                    }

                    AppLog.infoTagged(tag = TAG, message = "start scan")
                    // 本轮扫描的监听
                    val listener = object : ScanBluetoothHolder.OnBLEScanListener {
                        override fun onDeviceFound(device: BluetoothDeviceWrapper, rssi: Short?) {
                            val now = System.currentTimeMillis()
                            val last = aliveDevices[device] ?: 0L
                            // True when the device is new (last is 0) or was last seen at least 30
                            // s ago, e.g. last 1000 and now 40000 gives 39000.
                            val isInitTime = now - last >= 30000L
                            device.rssi = rssi
                            // Removing first makes the stored key the wrapper just passed in,
                            // which carries the fresh rssi. A put on an equal existing key would
                            // keep the old key object.
                            aliveDevices.remove(device)
                            aliveDevices[device] = System.currentTimeMillis()
                            if (isInitTime) {
                                device.name
                            }
                        }

                        override fun onDiscoveryFinished() {}
                    }

                    // runCatching also catches the CancellationException that the polling delay
                    // throws when stopScan cancels. Control therefore still reaches the release
                    // step before the outer loop sees the job is inactive.
                    kotlin.runCatching {
                        scanBluetoothHolder.run {
                            addListener(listener)
                            startDiscoveryIfEnabled()

                            val startTime = System.currentTimeMillis()
                            while (isActive) {
                                // Does not wait, so the round ends as soon as the conditions
                                // lapse.
                                if (checkAndWait(false)) {
                                    break
                                }
                                delay(2000)
                                val timeout = if (isBackgroundScan) 15000L else 20000L
                                // Checked after each 2 s delay, so a 20000 ms round ends after
                                // about ten polls. The outer loop then starts the next round with
                                // no pause.
                                if (System.currentTimeMillis() - startTime >= timeout) {
                                    break
                                }
                            }
                            kotlin.runCatching {
                                AppLog.infoTagged(
                                    tag = TAG,
                                    message = "scan stop isAppLogin = ${app.isTrackingEnabled}, scanStatus = ${CheckBleHolder.isScanReady()}"
                                )
                            }
                        }
                    }

                    // Runs after every round, whether it ended normally or failed, so no listener
                    // stays registered into the next round.
                    AppLog.infoTagged(tag = TAG, message = "scan release")
                    // 解绑监听并停止扫描
                    scanBluetoothHolder.run {
                        removeListener(listener)
                        cancelDiscovery()
                    }
                }
            }
        }
    }


    fun stopScan() {
        isSuspended = false
        AppLog.infoTagged(tag = TAG, message = "stopScan $scanning")
        synchronized(this) {
            if (!scanning) return
            scanning = false
            // Cancellation is cooperative: the running round still removes its listener and
            // cancels discovery before the job completes.
            scanJob?.cancel()
        }
    }

    /** 外部根据设备名查询具体设备是否在线 */
    fun findAliveDevice(name: String): BluetoothDeviceWrapper? {
        // Ignores timestamps, so a device seen long ago still matches, and this class never evicts
        // entries. If several devices share the name, the first one in map iteration order is
        // returned.
        return aliveDevices.keys.firstOrNull {
            it.name == name
        }
    }

    /**
     * 在指定超时时间内查找在线设备。
     */
    fun findAliveDeviceWithin(name: String, timeoutMs: Long = 30_000L): BluetoothDeviceWrapper? {
        return aliveDevicesWithin(timeoutMs).firstOrNull { it.name == name }
    }

    /**
     * 查找在线设备并返回最后一次 RSSI 记录时间。
     */
    fun findAliveEntry(
        name: String,
        timeoutMs: Long = 30_000L
    ): Pair<BluetoothDeviceWrapper, Long>? {
        return aliveEntriesWithin(timeoutMs).firstOrNull { it.first.name == name }
    }

    /** 获取指定时间内存活的设备列表 */
    fun aliveDevicesWithin(timeoutMs: Long = 30_000L): List<BluetoothDeviceWrapper> {
        val now = System.currentTimeMillis()
        // Keeps entries seen at most timeoutMs ago. With the default 30000, a device seen 25 s ago
        // is kept and one seen 31 s ago is dropped. The result is a copied snapshot.
        return aliveDevices
            .filter { (device, time) ->
                now - time <= timeoutMs
            }
            .keys
            .toList()
    }

    /**
     * 在线设备快照（含最后更新时间）。
     */
    fun aliveEntriesWithin(timeoutMs: Long = 30_000L): List<Pair<BluetoothDeviceWrapper, Long>> {
        val now = System.currentTimeMillis()
        return aliveDevices
            .filter { (_, time) -> now - time <= timeoutMs }
            .toList()
    }

    /**
     * 标记设备在线
     */
    fun markBleDeviceAlive(device: BluetoothDevice?) {
        if (device == null) return
        // Creates a new wrapper on each call. If an equal key is already present, the map keeps
        // that key and refreshes only its time.
        val wrapper = BluetoothDeviceWrapper(device)
        aliveDevices[wrapper] = System.currentTimeMillis()
        AppLog.debugTagged(tag = TAG, message = "markBleDeviceAlive ${wrapper}")
    }

    /**
     * 根据设备名标记设备在线
     */
    fun markDeviceAliveByName(name: String) {
        // Refreshes only devices already in the map, and an unknown name returns without adding
        // anything.
        val device = aliveDevices.keys.find { name == it.name } ?: return
        aliveDevices[device] = System.currentTimeMillis()
    }
}
