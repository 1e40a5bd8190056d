/*
 * Periodically asks the system for Wi-Fi scans and listens for Wi-Fi broadcasts, handing fresh
 * scan results to the app's phone Wi-Fi list. register() installs the receiver and starts a
 * background coroutine loop. unregister() cancels that loop and removes the receiver, and the
 * registered flag keeps both from running twice. The loop stamps lastScanStartTime and sets
 * canStart when a scan request is accepted. The receiver stamps lastScanEndTime when results
 * arrive or Wi-Fi is turned off, so the two timestamps give the scan duration. An optional
 * callback runs after each successful result update.
 */
package com.rallavex.pawfit.mvp.holder

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.runSafely
import com.rallavex.pawfit.mvp.model.jsonbean.PhoneWiFi
import com.rallavex.pawfit.mvp.ui.holder.CheckWifiHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ScanWifiHolder(private val ctx: Context, private val app: App) {
    companion object {
        const val TAG = "ScanWifiHolder"

        @JvmStatic
        fun getIntentFilter(): IntentFilter {
            // register() uses this filter. The receiver reacts to the scan-results and Wi-Fi-state
            // actions.
            val filter = IntentFilter()
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            //wifi连接状态发生变化
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            return filter
        }
    }

    /**
     * Invoked after new scan results have been passed to the app's Wi-Fi list. While it is null,
     * nobody is notified.
     */
    private var wifiReceiverCallback: (() -> Unit)? = null

    /**
     * Resolved once from ctx on first use, whereas getCurrentWifi looks the service up through app
     * on every call.
     */
    private val wifiManager by lazy {
        ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    /**
     * 是否可以开始扫描(启动了扫描，并有回调，才正常)
     */
    var canStart = false
        /**
         * Holds the return value of the last startScan call, or false if that call threw.
         */
        private set

    private var scanJob: Job? = null
    /**
     * Returns null when the service or connection info is unavailable, when not associated, or
     * when anything throws. Failures are logged, not rethrown.
     */
    fun getCurrentWifi(): PhoneWiFi? {
        return try {
            val manager = app.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
            val wi = manager.connectionInfo ?: return null
            // A networkId of -1 means the phone is not associated with a network, so no PhoneWiFi
            // is built.
            if (wi.networkId != -1) {
                // Android wraps UTF-8 SSIDs in double quotes. removeSurrounding strips them only
                // when both ends have one, so "\"Home\"" becomes Home.
                val SSID = wi.ssid.removeSurrounding("\"")
                val BSSID = wi.bssid
                val frequency = wi.frequency
                val level = wi.rssi
                PhoneWiFi(SSID, BSSID, "", frequency, level)
            } else {
                null
            }
        } catch (e: Throwable) {
            AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
            null
        }
    }

    /**
     * One lazily created instance, so unregisterReceiver receives the same object that
     * registerReceiver did.
     */
    private val wifiReceiver: WifiReceiver by lazy {
        WifiReceiver()
    }

    fun isWifiEnabled(): Boolean {
        return wifiManager.isWifiEnabled
    }

    var registered = false

    /**
     * 最近一次扫描任务开始的时间 毫秒数
     */
    var lastScanStartTime = 0L
        private set

    /**
     * 最近一次扫描任务完成的时间 毫秒数
     */
    var lastScanEndTime = 0L
        private set

    fun setWifiReceiverCallback(wifiReceiverCallback: () -> Unit) {
        this.wifiReceiverCallback = wifiReceiverCallback
    }

    inner class WifiReceiver : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            runSafely {
                when (intent.action) {
                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                        // false means the scan produced no new results. The list is left
                        // untouched, but the end time below is still stamped.
                        val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
                        AppLog.debugTagged(
                            TAG,
                            "SCAN_RESULTS_AVAILABLE_ACTION success = ${success}，" +
                                    " currentCanStart =  ${canStart}"
                        )
                        if (success) {
                            //重新获取数据
                            try {
                                // An exception from the list update or the callback is logged
                                // here, so the end-time stamp still runs.
                                app.phoneWifiList.onScanResults(wifiManager.scanResults)
                                wifiReceiverCallback?.invoke()
                            } catch (e: Throwable) {
                                AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
                            }
                            AppLog.debugTagged(
                                TAG,
                                "app.wifis = ${app.phoneWifiList.getWifiList(Long.MAX_VALUE).joinToString()}}"
                            )
                        }
                        lastScanEndTime = System.currentTimeMillis()
                        AppLog.debugTagged(TAG, "scan time = ${lastScanEndTime - lastScanStartTime}ms")
                    }

                    WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                        AppLog.debugTagged(
                            TAG,
                            "WIFI_STATE_CHANGED_ACTION,isWifiEnable =  ${isWifiEnabled()}"
                        )

                        // 这个监听wifi的打开与关闭，与wifi的连接无关
                        val wifiState =
                            intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED)
                        // A missing extra defaults to DISABLED. Only the disabled state clears the
                        // list; other states are ignored.
                        when (wifiState) {
                            WifiManager.WIFI_STATE_DISABLED -> {
                                app.phoneWifiList.clear()
                                // Turning Wi-Fi off counts as ending the scan, since no results
                                // will follow.
                                lastScanEndTime = System.currentTimeMillis()
                            }
                        }
                    }
                }
            }
        }
    }

    fun register() {
        if (!registered) {
            AppLog.infoTagged(TAG, "register")
            registered = true
            ctx.registerReceiver(wifiReceiver, getIntentFilter())
            // Runs in its own CoroutineScope that is not tied to any lifecycle, so only the cancel
            // in unregister() stops it.
            scanJob = CoroutineScope(Job() + Dispatchers.Default).launch {
                if (!isActive){
                    return@launch
                }
                // 应用启动后至少等待20秒再开始扫描
                val waitTime =
                    (20000L - (System.currentTimeMillis() - app.startTime)).coerceAtLeast(
                        0
                    )
                // Holds back the first scan until 20 s after app start. Started 8 s ago gives
                // 20000 - 8000 = 12000 ms of delay; started 25 s ago gives a negative value,
                // coerced to 0, so no delay.
                if (waitTime != 0L) {
                    delay(waitTime)
                }
                while (true) {
                    // True once 30 s have passed since the last accepted scan. Because
                    // lastScanStartTime starts at 0, the first check is true.
                    val timeOut =
                        System.currentTimeMillis() - lastScanStartTime >= 30000L
                    // A scan is requested only when this status is null, Wi-Fi is on, the 30 s
                    // window has passed and the user is logged in.
                    if (CheckWifiHolder.getCurrentStatus() == null){
                        if (wifiManager.isWifiEnabled) {
                            if (timeOut && app.isLoggedIn) {
                                try {
                                    // If the system rejects the request, the start time is not
                                    // moved, so the next 5.5 s poll tries again.
                                    canStart = wifiManager.startScan()
                                    AppLog.infoTagged(TAG, "canstart = $canStart")
                                    if (canStart) {
                                        lastScanStartTime = System.currentTimeMillis()
                                    }
                                } catch (e: Throwable) {
                                    canStart = false
                                    // After an exception the loop waits 10 s here, on top of the
                                    // regular 5.5 s poll.
                                    delay(10000L)
                                    AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
                                }

                            }
                        }
                    }

                    // Polls every 5.5 s, so a new scan is requested on the first poll at least 30
                    // s after the previous accepted one.
                    delay(5500L)
                    if (!isActive){
                        return@launch
                    }
                    // Recomputed on every pass. Once 20 s have elapsed since start it is always 0.
                    val waitTime =
                        (20000L - (System.currentTimeMillis() - app.startTime)).coerceAtLeast(
                            0
                        )
                    if (waitTime != 0L) {
                        delay(waitTime)
                    }

                }
            }
        }
    }

    /**
     * The job is cancelled before the receiver is removed. The flag prevents calling
     * unregisterReceiver on a receiver that was never registered, which would throw.
     */
    fun unregister() {
        if (registered) {
            AppLog.infoTagged(TAG, "unregister")
            scanJob?.cancel()
            scanJob = null
            ctx.unregisterReceiver(wifiReceiver)
            registered = false
        }
    }

}
