/*
 * Saves a pet tracker's home Wi-Fi list, either pushing it to the tracker over Bluetooth or saving
 * it over HTTP, and polls the tracker over Bluetooth until it reports a working signal. Each
 * result is posted to the inherited successLiveData or errorLiveData as a tagged event, using the
 * companion's tag strings. setWifiList creates a SetWifiListHolder and starts its listener. It
 * then tries BLE or HTTP in an order set by force, BLE support, device model and connection state,
 * and stops the listener in a finally block. When sending fails, updateWiFiLocationWhenFail still
 * stores the Wi-Fi locations on the server for pets that have a tracker.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.containsSameWifiCredentials
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocationsOnScan
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.SetWifiListHolder
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Description：P3更换绑定的wifi时间
 */
@StabilityInferred(parameters = 0)
class P3SetHomeWiFiViewModel(
    private val app: App,
    private val trackerRepository: P3TrackerRepository
) : TagStatusNoLiveViewModel() {

    /**
     * Observers share one success stream and one error stream, so these tags are the only way to
     * tell setWifiList results apart from queryConnected results.
     */
    companion object {
        const val TAG = "P3SetHomeWiFiViewModel"
        const val SET_WIFI_LIST_ERROR = "SetWifiListError"
        const val SET_WIFI_LIST_SUCCESS = "SETWifiListSuccess"
        const val CHECK_WIFI_CONNECTED_ERROR = "CheckWifiConnectedError"
        const val CHECK_WIFI_CONNECTED_TIMEOUT = "CheckWifiConnectedTimeout"
        const val CHECK_WIFI_CONNECTED_SUCCESS = "CheckWifiConnectedSuccess"
    }

    /**
     * Resolved on first use, then reused for every repository and holder call made by this view
     * model.
     */
    private val user by lazy { currentUser }
    private val bleManager by lazy {
        app.p3BleManager
    }

    /**
     * 当蓝牙设置失败时更新wifi位置
     */
    private suspend fun updateWiFiLocationWhenFail(pet: PetRecord, wifis: List<P3WifiData>) =
        if (pet.hasTracker()) {
            // The repository call goes through suspendRetryScope, and each P3WifiData entry is
            // converted with toWifiInfo before it is sent.
            suspendRetryScope {
                trackerRepository.setHomeWifiLocations(
                    user,
                    pet,
                    wifis.map { it.toWifiInfo() })
            }
        } else {
            // A pet without a tracker has nothing to update, so a success is returned without any
            // request, and callers can handle both cases alike.
            HttpResponse.Content(true)
        }

    /**
     * Saves through saveHomeWifi inside suspendRequest, then drops the response body, so callers
     * get either Content(Unit) or the original error.
     */
    suspend fun suspendSaveWifiList(
        pet: PetRecord,
        wifis: List<P3WifiData>,
        scan: WifiLocationsOnScan?
    ): HttpResponse<Unit> {
        val saveResponse = suspendRequest {
            trackerRepository.saveHomeWifi(user, pet, wifis, scan)
        }
        return when (saveResponse) {
            is HttpResponse.Content -> HttpResponse.Content(Unit)
            is HttpResponse.Error -> HttpResponse.Error(saveResponse.error)
        }
    }

    /**
     * Polls the tracker's signal over BLE every 5 seconds until it reports a non-failed status, a
     * BLE error occurs, or timeoutMs runs out. For example, if each request returns at once, a
     * 12000 ms timeout allows requests at about 0, 5 and 10 s before the timeout event.
     */
    fun queryConnected(
        identity: String,
        deviceModel: String?,
        timeoutMs: Long
    ) {
        viewModelScope.launch {
            // A null result means the timeout expired, but the early null returns below give null
            // too, so all of these are reported as a timeout.
            val response = withTimeoutOrNull(timeoutMs) {
                val getResponse = bleManager.applyP3BleHolderWithConnected(
                    identity,
                    deviceModel,
                    tag = "TAG_WIFI_LIST"
                )
                val bleHolder = when (getResponse) {
                    is BLEResponse.Content -> {
                        getResponse.value
                    }
                    is BLEResponse.Error -> {
                        // A failure to get a connected holder is wrapped as HttpResponse.Error, so
                        // it is reported with CHECK_WIFI_CONNECTED_ERROR instead of as a timeout.
                        return@withTimeoutOrNull HttpResponse.Error<Unit>(getResponse.error)
                    }
                    else -> {
                        return@withTimeoutOrNull null
                    }
                }
                // Stops before sending if the coroutine was cancelled, for example by the timeout
                // or when viewModelScope is cleared.
                if (!isActive) return@withTimeoutOrNull null
                var request = bleHolder.requestSignal()
                do {
                    when (request) {
                        is BLEResponse.Content -> {
                            // A failed status falls through to the delay and another request, and
                            // so do response kinds other than Content and Error.
                            if (!request.value.statusFailed) {
                                return@withTimeoutOrNull HttpResponse.Content(Unit)
                            }
                        }
                        is BLEResponse.Error -> return@withTimeoutOrNull HttpResponse.Error<Unit>(
                            request.error
                        )
                        else -> {
                        }
                    }
                    // delay can be cancelled, so the timeout can end the wait between two
                    // requests.
                    delay(5_000)
                    if (!isActive) return@withTimeoutOrNull null
                    request = bleHolder.requestSignal()
                } while (true)
            }
            // Null matches neither check below, so each call posts exactly one event.
            if (response == null) {
                errorLiveData.setValue(TagThrowable(CHECK_WIFI_CONNECTED_TIMEOUT, Throwable(""))
                )
            }
            if (response is HttpResponse.Error<*>) {
                errorLiveData.setValue(TagThrowable(
                        CHECK_WIFI_CONNECTED_ERROR,
                        response.error
                    )
                )

            } else if (response is HttpResponse.Content<*>) {
                successLiveData.setValue(TagSuccess(
                        CHECK_WIFI_CONNECTED_SUCCESS
                    )
                )
            }
        }
    }

    /**
     * 尝试设置wifi
     * 如果蓝牙设备没用正常连接
     * 蓝牙只负责让项圈连接到wifi
     * 实际的绑定wifi需要通过蓝牙来请求http
     */
    fun setWifiList(
        wifis: List<P3WifiData>,
        identityNo: String,
        deviceModel: String?,
        trackerId: Long,
        pet: PetRecord,
        scan: WifiLocationsOnScan?,
        force: Boolean = false
    ) {
        viewModelScope.launch {
            //与当前设备保存的wifi是一样的话就直接不处理
            if (pet.homeWifiList().containsSameWifiCredentials(
                    wifis.map { it.toWifiInfo() }
                )
            ) {
                //这个接口有把wifi位置保存的功能,所以在还是要调用
                val response = updateWiFiLocationWhenFail(pet, wifis)
                // Nothing is sent to the tracker on this path, so the location update alone
                // decides whether success or an error is posted.
                if (response is HttpResponse.Content) {
                    successLiveData.setValue(TagSuccess(
                            tag = SET_WIFI_LIST_SUCCESS
                        )
                    )
                } else if (response is HttpResponse.Error) {
                    errorLiveData.setValue(TagThrowable(
                            SET_WIFI_LIST_ERROR,
                            response.error
                        )
                    )
                }
                return@launch
            }
            // The listener is started before any request is made. The finally block stops it on
            // every exit, including the early return@launch paths and exceptions.
            val holder =
                SetWifiListHolder(
                    app,
                    user,
                    identityNo,
                    deviceModel,
                    trackerId,
                    force
                )
            // 连接上启动监听
            holder.startListen()
            try {
                // Set once BLE has been tried in this call, so that after an HTTP failure the list
                // is not sent over BLE a second time.
                var tryHttpWhenBleConnected = false
                // Unsupported BLE or a non-Tr3 model goes straight to HTTP. Force mode or an
                // existing connection tries BLE first. Otherwise a connection is started in the
                // background and HTTP is used.
                if (!CheckBleHolder.isBleSupported() || !DeviceModel.isTr3(deviceModel)
                ) {
                    // 如果不支持BLE, 只能请求网络
                } else if (force || bleManager.isHolderConnected(identityNo)) {
                    // 强制模式下使用需要同时更新添加蓝牙wifi下放，会同时更新蓝牙和服务器，失败仅更新服务器
                    tryHttpWhenBleConnected = true
                    // In force mode the holder receives null in place of the pet.
                    val response =
                        holder.setWifiListByBLE(wifis, if (force) null else pet, scan)
                    if (response is HttpResponse.Content) {
                        successLiveData.setValue(TagSuccess(
                                tag = SET_WIFI_LIST_SUCCESS
                            )
                        )
                        return@launch
                    } else if (response is HttpResponse.Error && force) {
                        updateWiFiLocationWhenFail(pet, wifis)
                        errorLiveData.setValue(TagThrowable(
                                SET_WIFI_LIST_ERROR,
                                response.error
                            )
                        )
                        return@launch
                    }
                } else {
                    // 非强制下发时，不保存服务器值，仅启动蓝牙，失败后交由http处理
                    launch {
                        // Runs as a child coroutine, and the HTTP request below does not wait for
                        // it. A connection it opens in time lets the BLE retry after an HTTP
                        // failure go ahead.
                        bleManager.applyP3BleHolderWithConnected(
                            identityNo,
                            deviceModel,
                            tag = "TAG_WIFI_LIST"
                        )
                    }
                }

                // 走HTTP
                val wifiResponse =
                    holder.setWifiList(wifis, pet, scan)
                if (wifiResponse is HttpResponse.Content) {
                    successLiveData.setValue(TagSuccess(
                            tag = SET_WIFI_LIST_SUCCESS
                        )
                    )
                } else if (wifiResponse is HttpResponse.Error) {
                    //当同时有蓝牙和网络时，网络已经去请求过了，这时如果蓝牙已经连接那么尝试再用
                    // 无论BLE处于何种状态，都需要经过保存，并且蓝牙状态正常时尝试下发服务器结果
                    if (CheckBleHolder.isBleSupported()
                        && !tryHttpWhenBleConnected
                        && bleManager.isHolderConnected(identityNo)
                        && DeviceModel.isTr3(deviceModel)
                    ) {
                        // This is reached only when BLE was not tried earlier and is connected
                        // now, for example after the background connection above has finished.
                        val response =
                            holder.setWifiListByBLE(wifis, if (force) null else pet, scan)
                        if (response is HttpResponse.Content) {
                            successLiveData.setValue(TagSuccess(
                                    tag = SET_WIFI_LIST_SUCCESS
                                )
                            )
                            return@launch
                        }
                    }

                    // The locations are stored whether or not the BLE retry ran, and the HTTP
                    // error is the one reported, not the BLE result.
                    updateWiFiLocationWhenFail(pet, wifis)
                    errorLiveData.setValue(TagThrowable(
                            SET_WIFI_LIST_ERROR,
                            wifiResponse.error
                        )
                    )
                }
            } finally {
                holder.stopListen()
            }
        }
    }

}
