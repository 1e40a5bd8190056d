/*
 * Merges the Wi-Fi networks reported by a device with those the phone scanned, and publishes the
 * merged list. Live instances are tracked in app.viewModelHolder, so the first instance registers
 * the shared scanWifiHolder and the last one cleared unregisters it. queryWifiList waits until the
 * app has run 20 seconds. If the last scan ended more than 125 seconds ago, it waits up to 20
 * seconds for a newer one, then merges the lists. Results arrive through wifiListLiveData followed
 * by successLiveData, and failures through errorLiveData tagged QUERY_ERROR_EVENT.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.isMacWithin
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData.Companion.toP3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.PhoneWiFi
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.ui.holder.CheckWifiHolder
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class PhoneListWifiViewModel(
    private val app: App
) : TagStatusNoLiveViewModel() {

    val wifiListLiveData = NoLiveData<List<P3WifiData>>()

    init {
        // The check runs before this instance is added, so only the first live instance registers
        // the scan holder.
        if (!app.viewModelHolder.hasViewModel(PhoneListWifiViewModel::class.java)) {
            app.scanWifiHolder.register()
            AppLog.debugTagged(TAG, "init $this")
        }
        app.viewModelHolder.addViewModel(PhoneListWifiViewModel::class.java, this)
    }

    private fun loadPhoneWifi(): List<PhoneWiFi> {
        return app.phoneWifiList.getWifiList(125_000)
    }

    override fun onCleared() {
        super.onCleared()
        AppLog.debugTagged(TAG, "onCleared $this")
        // Removing this instance before the check lets the last one cleared find none left and
        // unregister.
        app.viewModelHolder.removeViewModel(PhoneListWifiViewModel::class.java, this)
        if (!app.viewModelHolder.hasViewModel(PhoneListWifiViewModel::class.java)) {
            app.scanWifiHolder.unregister()
        }
    }

    fun ensureWifiScanReady(): Boolean {
        // A non-null status from CheckWifiHolder means scanning cannot proceed right now.
        val error = CheckWifiHolder.getCurrentStatus()
        if (error != null) {
            errorLiveData.setValue(TagThrowable(QUERY_ERROR_EVENT, Throwable()))
            return false
        }
        return true
    }

    /**
     * 合并手机扫描到的wifi与设备wifi列表，结果通过[wifiListLiveData]发送
     */
    fun queryWifiList(deviceWifiList: List<P3WifiData>) {
        viewModelScope.launch {
            //首先保证启动时间超过20秒
            val delayTime = (20_000 - (System.currentTimeMillis() - app.startTime)).coerceAtLeast(
                0
            )
            AppLog.debugTagged(TAG, "delayTime = $delayTime")
            if (delayTime != 0L) {
                delay(delayTime)
            }

            // 再保证最后一次扫描时间在125秒内
                        if (CheckWifiHolder.getCurrentStatus() == null) {
                AppLog.debugTagged(
                    TAG, "start scan wifi"
                )
                val lastScanTime = app.scanWifiHolder.lastScanEndTime
                // A scan that ended 130 seconds ago counts as expired; one from 60 seconds ago is
                // used as is.
                val expired = System.currentTimeMillis() - (lastScanTime) > 125_000
                if (expired) {
                    // Polls every 2 seconds until a scan ends later than the recorded time or the
                    // status turns into an error. On a 20-second timeout it returns null and the
                    // code goes on with whatever list exists.
                    withTimeoutOrNull(20_000) {
                        while (isActive) {
                            delay(2_000)
                            if (CheckWifiHolder.getCurrentStatus() != null) {
                                break
                            }
                            val current = app.scanWifiHolder.lastScanEndTime
                            if (current > lastScanTime) {
                                break
                            }
                        }
                    }
                }
            } else {
                // The short delay comes before the error is posted, and the query stops here
                // without loading any list.
                delay(300)
                errorLiveData.setValue(TagThrowable(QUERY_ERROR_EVENT, Throwable()))
                return@launch
            }

            val phoneList = loadPhoneWifi()
            // Keyed by MAC, so if two scanned entries share a MAC, the later one wins.
            val phoneWifiMap = phoneList.associateBy { it.mac }
            // The status is checked again because it can change during the waits above.
            if (CheckWifiHolder.getCurrentStatus() != null) {
                errorLiveData.setValue(TagThrowable(QUERY_ERROR_EVENT, Throwable()))
            } else {
                val dataList = deviceWifiList.asSequence()
                    .map {
                        // A device entry is replaced by the phone's entry when the phone's MAC
                        // equals the device entry's macFormat; otherwise the device entry is kept.
                        phoneWifiMap[it.macFormat]?.toP3WifiData() ?: it
                    }
                    .toMutableList()
                //将手机当前连接的2.4G wifi（或与其mac相近的已扫描2.4G wifi）补充到列表中，列表中已有但名称为空时采用其名称
                AppLog.debugTagged(
                    TAG, "currentConnectedWifi = ${app.scanWifiHolder.getCurrentWifi()}"
                )
                val connectedWifi = app.scanWifiHolder.getCurrentWifi()?.run {
                    when {
                        //当前连接wifi为2.4G
                        is24GHz() -> this.toP3WifiData()
                        //其他情况，查找mac相近的2.4G wifi
                        else -> phoneList.find {
                            // Any exception thrown by isMacWithin counts as no match, and the
                            // first 2.4 GHz entry that matches is used.
                            it.is24GHz() && kotlin.runCatching { isMacWithin(it.mac, this.mac, 16L) }
                                .getOrDefault(false)
                        }?.toP3WifiData()
                    }
                }
                connectedWifi?.let { connect ->
                    dataList.find {
                        it.macFormat == connect.macFormat
                    }.also {
                        if (it == null) {
                            // A connected network missing from the list goes to the front; one
                            // already present only has its empty ssid filled in place.
                            dataList.add(0, connect)
                        } else if (it.ssid.isEmpty()) {
                            it.ssid = connect.ssid
                        }
                    }
                }
                // The list is set before the success event, so observers of that event can read
                // the merged list.
                wifiListLiveData.setValue(dataList)
                successLiveData.setValue(TagSuccess(QUERY_SUCCESS_EVENT))
            }

        }

    }

    companion object {
        const val TAG = "PhoneListWifiViewModel"
        const val QUERY_ERROR_EVENT = "QueryPhoneWifiError"
        const val QUERY_SUCCESS_EVENT = "QueryPhoneWifiSuccess"
    }
}
