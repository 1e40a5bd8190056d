/*
 * Fetches a tracker's nearby WiFi list and publishes it, choosing between a Bluetooth query and an
 * HTTP query. queryWifiList runs one coroutine that registers a QueryWifiListHolder, tries BLE
 * first for TR3 devices when the device is already connected or the call is manual, and otherwise
 * falls through to HTTP. If HTTP fails and BLE has not been tried yet, it retries over BLE. Every
 * successful result passes through cacheWifiList, which merges it into a five-minute seen-time
 * cache before it is written to wifiListLiveData. Outcomes are reported on successLiveData and
 * errorLiveData, tagged with the companion constants.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.findPetByTid
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.mvp.holder.IP3BleHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.ui.holder.QueryWifiListHolder
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

/**
 * Receives the App so the BLE manager can be read from it lazily; the current user is likewise
 * resolved only on first use.
 */
class P3ListHomeWiFiViewModel(private val app: App) : TagStatusNoLiveViewModel() {

    companion object {
        const val TAG = "P3ListHomeWiFiViewModel"
        const val QUERY_WIFI_ERROR = "QueryWifiError"
        const val QUERY_WIFI_SUCCESS = "QueryWifiSuccess"
        const val QUERY_NETWORK_TYPE_SUCCESS = "QueryNetworkTypeSuccess"
    }

    private val user by lazy {
        currentUser
    }

    private val p3BleManager by lazy {
        app.p3BleManager
    }

    /**
     * Emits the whole merged cache, not only the latest scan, so networks missing from one scan
     * can still appear.
     */
    val wifiListLiveData = NoLiveData<List<P3WifiData>>()

    /**
     * 查询到的 WiFi 缓存:key 是 WiFi,value 是最近一次看到该 WiFi 的时间戳(毫秒)。
     * 一个 WiFi 一旦扫到过,5 分钟内会一直出现在列表里;超过 5 分钟未再扫到则移除。
     */
    private var wifiSeenTimes = HashMap<P3WifiData, Long>()

    /**
     * 把本轮扫到的 wifiList 并入 [wifiSeenTimes],刷新对应 WiFi 的时间、去掉过期项,
     * 然后把最终列表写入 [wifiListLiveData]。
     */
    private fun cacheWifiList(wifiList: List<P3WifiData>) {
        // Every network in this batch gets the same timestamp, so none of them can be dropped by
        // the purge below.
        val now = System.currentTimeMillis()
        wifiList.forEach { wifiSeenTimes[it] = now }
        // 300000 ms is five minutes. A network last seen at t=0 survives a scan at t=200000 that
        // misses it, but is removed at t=300001. Keys match through P3WifiData equality, so a BLE
        // entry and an HTTP entry merge only if they compare equal.
        wifiSeenTimes.entries.removeIf { now - it.value > 300000L }

        // The order follows HashMap iteration, not scan order.
        wifiListLiveData.setValue(wifiSeenTimes.keys.toList())
    }

    /**
     *  [isManual] 默认 false(自动执行);非主动且蓝牙未连接时只发起蓝牙连接,不轮询蓝牙
     *  [queryNetworkType] 为 true 时在蓝牙连接成功后调用获取设备网络类型的蓝牙命令
     */
    fun queryWifiList(
        identity: String,
        productNumber: String?,
        trackerId: Long,
        deviceId: String?,
        isManual: Boolean = false,
        queryNetworkType: Boolean = false
    ) {
        // Runs in viewModelScope, so it is cancelled with the ViewModel; the finally block still
        // runs on cancellation.
        viewModelScope.launch {
            val holder = QueryWifiListHolder(
                app,
                user,
                identity,
                productNumber,
                trackerId,
                isManual
            )
            // Registered before the try block so that each return path, and any exception, reaches
            // the unregister in finally.
            holder.register()
            try {
                //是否是主动查询蓝牙,一次不做主动查询两次
                var active = false
                //当前设备是tr3,优先使用蓝牙查询
                if (CheckBleHolder.isBleSupported() && DeviceModel.isTr3(productNumber)) {
                    // Automatic calls on a disconnected device only start a connection. Manual
                    // calls, or calls on an already connected device, wait for a BLE query
                    // instead.
                    if (!isManual && !p3BleManager.isHolderConnected(identity)) {
                        //未连接时发起蓝牙连接,不等待结果,继续走接口查询
                        launch {
                            val result = p3BleManager.applyP3BleHolderWithConnected(
                                identity,
                                productNumber,
                                tag = "TAG_WIFI_LIST"
                            )
                            if (result is BLEResponse.Content && queryNetworkType) {
                                val value = result.value as IP3BleHolder
                                when (val signalRssi = value.requestSignal()) {
                                    is BLEResponse.Content -> {
                                        // The network type is updated only when the tracker
                                        // reports a valid network status and the pet's tracker extras
                                        // exist. Otherwise nothing is emitted.
                                        if (signalRssi.value.statusValid) {
                                            // The pet's trackerExtras is mutated in place on the
                                            // cached user. The success event fires only when that
                                            // pet and its extras exist.
                                            user.findPetByTid(
                                                trackerId
                                            )?.trackerExtras?.let {
                                                it.networkType = signalRssi.value.getStatusValue()
                                                successLiveData.setValue(TagSuccess(QUERY_NETWORK_TYPE_SUCCESS)
                                                )
                                            }
                                        }
                                    }

                                    else -> {

                                    }
                                }
                            }
                        }
                    } else {//否则等待查询结果
                        // Marks BLE as already tried, so an HTTP failure later does not repeat the
                        // same BLE query.
                        active = true
                        when (val result = holder.queryWifiListByBLE()) {
                            is HttpResponse.Content -> {
                                cacheWifiList(result.value)
                                successLiveData.setValue(TagSuccess(QUERY_WIFI_SUCCESS))
                                return@launch
                            }

                            else -> {
                                // Only manual calls report a BLE Error and stop here. Automatic
                                // calls, or non-Error results, continue to the HTTP query.
                                if (isManual && result is HttpResponse.Error) {
                                    errorLiveData.setValue(TagThrowable(
                                            QUERY_WIFI_ERROR,
                                            result.error
                                        )
                                    )
                                    return@launch
                                }
                            }
                        }
                    }
                }
                //繼續執行接口查询wifi
                val result = holder.queryWifiList(deviceId)
                when (result) {
                    is HttpResponse.Content -> {
                        AppLog.debugTagged(TAG, "queryWifiList: ${result.value}")
                        // HTTP items are converted to P3WifiData so that both sources share one
                        // cache key type.
                        cacheWifiList(result.value.map { P3WifiData.fromWifiData(it) })
                        successLiveData.setValue(TagSuccess(QUERY_WIFI_SUCCESS))
                    }

                    is HttpResponse.Error -> {
                        //请求http失败,转换为蓝牙轮询,没有主动查询过wifi才会尝试,并且需要在线且支持蓝牙
                        if (CheckBleHolder.isBleSupported() && DeviceModel.isTr3(productNumber) && !active && p3BleManager.isHolderConnected(
                                identity
                            )
                        ) {
                            // This fallback requires BLE support, a TR3 device, no earlier BLE
                            // attempt and an existing connection. If it fails, control falls
                            // through to the error below.
                            when (val r = holder.queryWifiListByBLE()) {
                                is HttpResponse.Content -> {
                                    cacheWifiList(r.value)
                                    successLiveData.setValue(TagSuccess(QUERY_WIFI_SUCCESS))
                                    return@launch
                                }

                                else -> {
                                }
                            }
                        }
                        // The reported error is always the HTTP error, even when the BLE fallback
                        // also failed.
                        errorLiveData.setValue(TagThrowable(
                                QUERY_WIFI_ERROR,
                                result.error
                            )
                        )
                    }
                }
            } finally {
                holder.unregister()
            }

        }

    }

}
