/*
 * Pushes a tracker's home Wi-Fi list and stores the result, either through the server or directly
 * over Bluetooth. On the server path, a listener coroutine and a sender coroutine race in one
 * scope and share requestResult. The listener waits for a local broadcast that confirms the
 * tracker applied the list. The sender makes the request and then waits out a timeout, and
 * whichever side finishes first cancels the other. Confirmations only arrive after startListen has
 * registered the receiver, and stopListen undoes that registration.
 */
package com.rallavex.pawfit.mvp.ui.holder

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.BindWifiBroadcast
import com.rallavex.pawfit.ext.awaitOrNull
import com.rallavex.pawfit.ext.cancelSafely
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.holder.IP3BleManager
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.exceptions.MsgThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocationsOnScan
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SetWifiListHolder(
    private val app: App,
    private val user: UserRecord,
    private val identity: String,
    private val macAddress: String?,
    private val trackerId: Long,
    private var listenEnabled: Boolean = false
) {
    /**
     * True only while the receiver is registered, so stopListen never unregisters a receiver that
     * startListen skipped.
     */
    private var listening = false

    companion object {
        const val TAG = "SetWifiListHolder"
    }

    private val localBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(
            app.applicationContext
        )
    }
    private val bindWifiBroadcast = BindWifiBroadcast()
    private val p3BleManager: IP3BleManager by lazy { app.p3BleManager }
    private val trackerRepository: P3TrackerRepository by lazy { app.p3TrackerRepository }
    private val petDataRepository: PetDataRepository by lazy { app.petDataRepository }

    /**
     * When listenEnabled is true this returns before registering, so listening stays false and a
     * later stopListen does nothing.
     */
    fun startListen() {
        if (listenEnabled) {
            return
        }
        localBroadcastManager.registerReceiver(bindWifiBroadcast, BindWifiBroadcast.getIntentFilter())
        listening = true
    }

    fun stopListen() {
        if (listening) {
            localBroadcastManager.unregisterReceiver(bindWifiBroadcast)
            listening = false
        }
    }

    /**
     * coroutineScope keeps the listener and sender as children of this call, so it returns only
     * after both have ended, and cancelling the caller cancels both.
     */
    suspend fun setWifiList(
        list: List<P3WifiData>,
        record: PetRecord,
        scan: WifiLocationsOnScan?
    ): HttpResponse<Unit> {
        return coroutineScope {
            _setWifiList(this, list, record, scan)
        }
    }

    private suspend fun _setWifiList(
        scope: CoroutineScope,
        list: List<P3WifiData>,
        record: PetRecord,
        scan: WifiLocationsOnScan?
    ): HttpResponse<Unit> {
        // Each coroutine writes this field when it ends. The listener sets success or failure from
        // the broadcast, and the sender sets a server error or a timeout. It stays null if neither
        // got that far.
        var requestResult: HttpResponse<Unit>? = null
        var listenerJob: Deferred<*>? = null
        var senderJob: Job? = null
        try {
            AppLog.debugTagged(TAG, "listenerJob")
            listenerJob = scope.async {
                try {
                    AppLog.debugTagged(TAG, "start listen")
                    // Suspends until a broadcast carries this trackerId. Broadcasts for other
                    // trackers are ignored, and the wait continues.
                    requestResult = suspendCancellableCoroutine<HttpResponse<Unit>> { continuation ->
                        val cont = ContinuationWrapper(continuation)
                        bindWifiBroadcast.setListener { id, success ->
                            if (id == trackerId) {
                                if (success) {
                                    cont.resume(HttpResponse.Content(Unit))
                                } else {
                                    val error =
                                        JsonResponse.failWithMessage<Any>(getString2(R.string.error_send_request))
                                    cont.resume(HttpResponse.Error(error.toError()))
                                }
                            }
                        }
                    }
                    // Once the broadcast has answered, the sender's timeout wait is stopped here
                    // so it cannot overwrite the result with a timeout error.
                    senderJob?.cancelSafely()
                } catch (e: Exception) {
                    AppLog.errorTagged(TAG, "listenerJob error $e")
                } finally {
                    // Detaches the callback however the wait ended, so a later broadcast does not
                    // try to resume this finished wait.
                    bindWifiBroadcast.clearListener()
                }
            }
            senderJob = scope.launch {
                try {
                    when (val result = suspendRetryScope {
                        trackerRepository.setHomeWifi(
                            user,
                            record,
                            trackerId,
                            list,
                            scan
                        )
                    }) {
                        is HttpResponse.Error -> {
                            // A server error ends the exchange at once: the finally below cancels
                            // the listener, which releases the await further down.
                            requestResult = HttpResponse.Error(result.error)
                        }

                        is HttpResponse.Content -> {
                            // No confirmation broadcast within this wait counts as a timeout
                            delay(50_000)
                            // For example, if the server accepts the list and no matching
                            // broadcast arrives within 50 seconds, the call reports
                            // MqttTimeOutException.
                            requestResult = HttpResponse.Error(MqttTimeOutException())
                        }
                    }
                } catch (e: Exception) {
                    AppLog.errorTagged(TAG, "senderJob error $e")
                } finally {
                    // Cancelling the listener is what lets awaitOrNull below return after a server
                    // error or a timeout. Without it, the call would keep waiting for a broadcast
                    // that may never come.
                    listenerJob.cancelSafely()
                }
            }
            // Only the listener is awaited. The sender always cancels it when it ends, so this
            // line returns on confirmation, error or timeout alike.
            listenerJob.awaitOrNull()
        } catch (e: Exception) {
            AppLog.errorTagged(TAG, "launch error $e")
        } finally {
            // Covers the path where the await itself throws, so neither coroutine outlives this
            // call.
            listenerJob?.cancelSafely()
            senderJob?.cancelSafely()
        }
        // Only a confirmed success copies the list into record.homeWifis and records the update
        // time. Errors and timeouts leave the record untouched.
        if (requestResult is HttpResponse.Content) {
            val wifiInfo = list.map { it.toWifiInfo() }
            record.homeWifis = wifiInfo
            trackerRepository.updatePetWifiUpdateTime(user, record)
        }
        // A null result, for example when both coroutines were cancelled before writing, becomes a
        // generic send-failure error.
        return requestResult ?: HttpResponse.Error(Throwable(getString2(R.string.error_send_request)))
    }

    /**
     * Bypasses the server and the broadcast wait. A null record means the list is written to the
     * tracker but not saved through the repository.
     */
    suspend fun setWifiListByBLE(
        list: List<P3WifiData>,
        record: PetRecord?,
        scan: WifiLocationsOnScan?,
    ): HttpResponse<Unit> {
        // Any connection error is returned at once, before anything is written.
        val br = when (val bleResult =
            p3BleManager.applyP3BleHolderWithConnected(
                identity,
                macAddress,
                tag = "TAG_WIFI_LIST"
            )) {
            is BLEResponse.Error -> {
                AppLog.infoTagged(TAG, "connectWithTimeOut ${bleResult.error}")
                return HttpResponse.Error(bleResult.error)
            }

            is BLEResponse.Content -> {
                AppLog.debugTagged(TAG, "connectWithTimeOut success")
                bleResult.value
            }
        }
        when (val setResult = br.setWifiList(list)) {
            is BLEResponse.Error -> {
                AppLog.infoTagged(TAG, "setWifis ${setResult.error}")
                return HttpResponse.Error(setResult.error)
            }

            is BLEResponse.Content -> {
                // The Bluetooth write itself succeeded, but the tracker's reply can still report
                // failure through this flag, which is mapped to a connection-failure message.
                if (setResult.value.success) {
                    AppLog.infoTagged(TAG, "setWifis success")
                    if (record != null) {
                        // Runs only after the tracker accepted the list. If saving then fails, the
                        // error is returned even though the tracker already holds the new list.
                        when (val result = suspendRetryScope {
                            trackerRepository.saveHomeWifi(user, record, list, scan)
                        }) {
                            is HttpResponse.Error -> {
                                AppLog.infoTagged(TAG, "saveHomeWifi ${result.error}")
                                return HttpResponse.Error(result.error)
                            }

                            is HttpResponse.Content -> {
                                AppLog.infoTagged(TAG, "saveHomeWifi success")
                                return HttpResponse.Content(Unit)
                            }
                        }
                    } else {
                        return HttpResponse.Content(Unit)
                    }
                } else {
                    return HttpResponse.Error(MsgThrowable(getString2(R.string.check_tracker_connect_fail)))
                }
            }
        }
    }

    /**
     * awaitFirst suspends until the first item from the save stream arrives, and rethrows if the
     * stream fails or ends empty.
     */
    suspend fun updatePet(record: PetRecord) {
        petDataRepository.savePet(user, record).awaitFirst()
    }
}
