/*
 * Schedules a per-device BLE release one minute after delayDisconnect, keeping one pending job per
 * serial number in a concurrent map. A repeat call for the same serial cancels the pending job and
 * restarts the minute, and cancelDelayDisconnect drops it outright; both ignore null or blank
 * serials. The jobs live in viewModelScope, so they stop when the view model is cleared.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.buildPawfitName
import com.rallavex.pawfit.mvp.holder.AppKeepBleScanner
import com.rallavex.pawfit.mvp.holder.IP3BleManager
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayReleaseDistanceConnectViewModel(
    private val app: App
) : ViewModel() {

    companion object {
        const val DISCONNECT_TAG = "DelayDisconnect"
    }

    /**
     * Resolved from the App on first use, which is the first release that outlasts its delay.
     */
    private val p3BleManager: IP3BleManager by lazy {
        app.p3BleManager
    }

    private val appKeepBleScanner: AppKeepBleScanner by lazy {
        app.keepBleScanner
    }

    private val delayJobs = ConcurrentHashMap<String, Job>()

    fun cancelDelayDisconnect(deviceSerialNumber: String?) {
        if (deviceSerialNumber.isNullOrBlank()) return
        delayJobs[deviceSerialNumber]?.also {
            it.cancel()
            delayJobs.remove(deviceSerialNumber)
        }
    }

    fun delayDisconnect(deviceSerialNumber: String?) {
        if (deviceSerialNumber.isNullOrBlank()) return
        cancelDelayDisconnect(deviceSerialNumber)
        val job = viewModelScope.launch {
            try {
                // 60 * 1000 = 60,000 ms; calling delayDisconnect again within that time restarts
                // the count from zero.
                delay(60 * 1000)
                p3BleManager.releaseP3BleHolder(deviceSerialNumber, "TAG_SCAN")
                appKeepBleScanner.markDeviceAliveByName(buildPawfitName(deviceSerialNumber))
            } catch (e: Throwable) {
                // Cancellation from a restart, cancelDelayDisconnect or a cleared scope is
                // expected and not logged; failures from the release or scanner calls are.
                if (e !is CancellationException) {
                    AppLog.debugTagged(DISCONNECT_TAG, "error = $e")
                }
            } finally {
                delayJobs.remove(deviceSerialNumber)
            }
        }
        delayJobs[deviceSerialNumber] = job
    }

}
