/*
 * Fetches a tracker's home Wi-Fi list in one of two ways: through the server with a command plus
 * local broadcasts, or directly over BLE. In the server path, queryWifiList sends a query command
 * and listens for broadcasts that report page numbers for this trackId until the announced page
 * count is reached. It then asks the repository for the list belonging to those pages. register
 * hooks the shared QueryWifiBroadcast receiver into LocalBroadcastManager and unregister removes
 * it. The per-query listener is cleared separately in the wait job's await.
 */
package com.rallavex.pawfit.mvp.ui.holder

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.QueryWifiBroadcast
import com.rallavex.pawfit.common.base.WaitJob
import com.rallavex.pawfit.common.base.waitJob
import com.rallavex.pawfit.ext.getString
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.holder.IP3BleHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiResponseContent
import com.rallavex.pawfit.mvp.model.jsonbean.WifiResponseValue
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class QueryWifiListHolder(
    private val app: App,
    private val user: UserRecord,
    private val identity: String,
    private val deviceId:String?,
    private val trackId: Long,
    private val skipBroadcast: Boolean = false
) {

    /**
     * Records whether register actually added the receiver, so unregister never removes one that
     * was skipped or never added.
     */
    private var registered = false
    private val localBroadcastManager by lazy { LocalBroadcastManager.getInstance(app.applicationContext) }
    private val queryWifiBroadcast by lazy { QueryWifiBroadcast() }

    private val p3BleManager by lazy { app.p3BleManager }
    private val trackerRepository by lazy { app.p3TrackerRepository }

    fun register() {
        // With skipBroadcast set, nothing is registered and registered stays false.
        if (!skipBroadcast) {
            localBroadcastManager.registerReceiver(
                queryWifiBroadcast,
                QueryWifiBroadcast.createIntentFilter()
            )
            registered = true
        }
    }

    suspend fun queryWifiList(requestId: String?): HttpResponse<List<WifiData>> {
        // Whenever throwNotImplemented throws, the value comes from the catch branch, which logs
        // the throwable and runs the wait job.
        val wifiMqttResponse = try {
            throwNotImplemented()
        } catch (e: Throwable) {
            AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
            // onSend returns an error in both of its branches, so a Content result from this job
            // can only come from onListen.
            waitJob(
                object : WaitJob<HttpResponse<WifiResponseContent>>() {
                    override val name: String = TAG

                    override suspend fun onSend(): HttpResponse<WifiResponseContent> {
                        val queryWifiListResponse = suspendRetryScope {
                            trackerRepository.sendQueryHomeWifiCommand(user, trackId, requestId)
                        }
                        return when (queryWifiListResponse) {
                            is HttpResponse.Content -> {
                                // The result arrives through the broadcast listener; reaching the end of the wait means a timeout
                                delay(45_000L)
                                // If the command was accepted but 45 seconds pass without onListen
                                // finishing, the query ends as an MQTT timeout.
                                HttpResponse.Error(MqttTimeOutException())
                            }
                            is HttpResponse.Error -> {
                                HttpResponse.Error(queryWifiListResponse.error)
                            }
                        }
                    }

                    override suspend fun onListen(): HttpResponse<WifiResponseContent> {
                        return suspendCancellableCoroutine { continuation ->

                            val wrapper = ContinuationWrapper(continuation)
                            val wifiContent = WifiResponseContent()
                            queryWifiBroadcast.setListener {
                                // Broadcasts that carry a different trackId are ignored, so
                                // several holders can share the broadcast without mixing results.
                                if (it.trackId == trackId) {
                                    // A single failed page ends the whole query with the generic
                                    // send-request error; pages collected so far are dropped.
                                    if (it.isSuccess.not()) {
                                        wrapper.resume(HttpResponse.Error(Throwable(getString(R.string.error_send_request))))
                                        return@setListener
                                    }

                                    // totalPage is rewritten on every broadcast and each
                                    // currentPage is appended, duplicates included. For example,
                                    // with totalPage 3, pages 0, 1, 2 make the size 3 and resume.
                                    // Pages 0, 1, 1 would also reach 3 and resume without page 2.
                                    wifiContent.value = it.totalPage
                                    wifiContent.values.add(it.currentPage)
                                    if (wifiContent.values.size == wifiContent.value) {
                                        wrapper.resume(HttpResponse.Content(wifiContent))
                                    }
                                }
                            }
                        }
                    }

                    override suspend fun await() {
                        // Clearing the listener stops later broadcasts from reaching this finished
                        // query's continuation and content.
                        queryWifiBroadcast.clearListener()
                    }
                }
            )
        }
        AppLog.infoTagged(TAG, "wifiMqttResponse = $wifiMqttResponse")

        // A null wait-job result is treated like a failed send.
        return when (val response = wifiMqttResponse ?: HttpResponse.Error(Throwable(getString(R.string.error_send_request)))) {
            is HttpResponse.Content -> {
                // The page numbers collected from the broadcasts are passed to getHomeWifiList, so
                // the fetched list covers exactly the pages that were reported.
                val wifiListResponse = suspendRetryScope {
                    trackerRepository.getHomeWifiList(
                        user,
                        trackId,
                        requestId,
                        response.value.values
                    )
                }

                when (wifiListResponse) {
                    is HttpResponse.Content -> {
                       val list = if(DeviceModel.isTr3(deviceId)){
                            //TR3 不显示空名字的wifi名，其他正常
                           wifiListResponse.value.filter { it.name.isNotEmpty() }
                       }else{
                          wifiListResponse.value
                       }
                        HttpResponse.Content(list)
                    }
                    is HttpResponse.Error -> {
                        HttpResponse.Error(wifiListResponse.error)
                    }
                }
            }
            is HttpResponse.Error -> {
                HttpResponse.Error(response.error)
            }
        }
    }

    suspend fun queryWifiListByBLE(): HttpResponse<List<P3WifiData>> {
        // Gets a connected BLE holder for this identity and deviceId. A connection failure is
        // returned as an error, and no Wi-Fi request is made.
        val connectResponse =
            p3BleManager.applyP3BleHolderWithConnected(identity, deviceId, tag = "TAG_WIFI_LIST")

        return when (connectResponse) {
            is BLEResponse.Content -> {
                val bleHolder = connectResponse.value as IP3BleHolder
                AppLog.infoTagged(TAG, "queryWifiListByBLE connectWithTimeOut success")
                val queryResponse = bleHolder.requestWifiStatus()
                when (queryResponse) {
                    is BLEResponse.Content -> {
                        AppLog.infoTagged(TAG, "queryWifiListByBLE queryWifiList success")
                        // A successful BLE reply is read as a WifiResponseValue, and its items
                        // become the list. Unlike the server path, no TR3 empty-name filter is
                        // applied here.
                        HttpResponse.Content((queryResponse.value as WifiResponseValue).getWifiItems())
                    }
                    is BLEResponse.Error -> {
                        AppLog.infoTagged(
                            TAG,
                            "queryWifiListByBLE queryWifiList ${queryResponse.error}"
                        )
                        HttpResponse.Error(queryResponse.error)
                    }
                }
            }
            is BLEResponse.Error -> {
                AppLog.infoTagged(
                    TAG,
                    "queryWifiListByBLE connectWithTimeOut ${connectResponse.error}"
                )
                HttpResponse.Error(connectResponse.error)
            }

        }
    }

    fun unregister() {
        // Makes unregister safe to call repeatedly or without a prior register.
        if (registered) {
            localBroadcastManager.unregisterReceiver(queryWifiBroadcast)
            registered = false
        }
    }

    companion object {
        /**
         * Used both as the log tag and as the wait job's name.
         */
        const val TAG = "QueryWifiListHolder"
    }
}
