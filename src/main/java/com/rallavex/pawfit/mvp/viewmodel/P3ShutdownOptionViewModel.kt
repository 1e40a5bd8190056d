/*
 * Turns a tracker's remote-shutdown option on or off on the server and shuts a tracker down,
 * posting results as tagged events on the success and error LiveData inherited from
 * TagStatusNoLiveViewModel. Both public methods launch in viewModelScope and build a WaitJob. Its
 * onSend issues the repository request, and its onListen suspends until the matching broadcast
 * reports the tracker's tid. The broadcast listener is cleared after await, and a null waitJob
 * result is turned into MqttTimeOutException. shutdown also uses shutdownByBle to talk to the
 * device over a connected BLE holder, either before the server request when fromBle is set or as a
 * fallback after it fails.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.broadcast.RemoteShutdownBroadcast
import com.rallavex.pawfit.broadcast.SwitchRemoteShutdownBroadcast
import com.rallavex.pawfit.common.base.WaitJob
import com.rallavex.pawfit.common.base.waitJob
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getTrackerModel
import com.rallavex.pawfit.ext.isPetConnected
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.holder.IP3BleHolder
import com.rallavex.pawfit.mvp.holder.IP3BleManager
import com.rallavex.pawfit.mvp.holder.ScanBluetoothHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.EmptyException
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.jsonbean.BLERemoteShutdownValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 复杂的远程关机
 */
class P3ShutdownOptionViewModel(private val p3TrackerRepository: P3TrackerRepository) :
    TagStatusNoLiveViewModel() {

    /**
     * Tags attached to TagSuccess and TagThrowable so observers can tell which operation an event
     * belongs to; TAG also names the wait jobs and log lines.
     */
    companion object {
        const val TAG = "P3ShutdownOptionViewModel"

        const val SWITCH_SHUTDOWN_OPTION_SUCCESS = "SwitchShutdownOptionSuccess"

        const val SWITCH_SHUTDOWN_OPTION_ERROR = "SwitchShutdownOptionError"

        const val REMOTE_SHUTDOWN_SUCCESS = "RemoteShutdownSuccess"

        const val REMOTE_SHUTDOWN_ERROR = "RemoteShutdownError"

    }

    /**
     * App-wide objects are read lazily, on first use inside a coroutine, rather than when the view
     * model is constructed.
     */
    private val app: App by lazy {
        App.instance
    }

    /**
     * The user is captured once on first access, so a later change to currentUser is not seen by
     * this view model.
     */
    private val user by lazy {
        currentUser
    }

    private val p3BleManager: IP3BleManager by lazy {
        app.p3BleManager
    }

    private val scanBluetoothHolder: ScanBluetoothHolder by lazy {
        app.scanBluetoothHolder
    }

    /**
     * Returns Content(Unit) only when a connected BLE holder is obtained and the device reports
     * success. A BLE error at either step is passed through as HttpResponse.Error, and a reply
     * with success false becomes EmptyException.
     */
    private suspend fun shutdownByBle(
        tracker: TrackerRecord,
    ): HttpResponse<Unit> {
        val response = p3BleManager.applyP3BleHolderWithConnected(
            tracker.identity,
            tracker.getTrackerModel(),
            tag = "TAG_REMOTE_SHUTDOWN"
        )
        if (response is BLEResponse.Error) {
            return HttpResponse.Error(response.error)
        }
        response as BLEResponse.Content
        // The cast throws ClassCastException if the content is not an IP3BleHolder; that case is
        // not turned into an Error response.
        val p3BleHolder = response.value as IP3BleHolder
        val response2 = p3BleHolder.requestRemoteShutdown()
        if (response2 is BLEResponse.Error) {
            return HttpResponse.Error(response2.error)
        }
        response2 as BLEResponse.Content
        val value = response2.value as BLERemoteShutdownValue
        if (!value.success) {
            return HttpResponse.Error(EmptyException())
        }
        // Marks the tracker offline locally; if trackerExtras is null nothing is marked, but
        // success is still returned.
        tracker.trackerExtras?.setOnline(false)
        return HttpResponse.Content(Unit)
    }

    /**
     * 开启 多种关机方式的选项
     */
    fun switchEnableShutdownOption(
        pet: PetRecord,
        tracker: TrackerRecord,
        enable: Boolean,
        wantsReply: Boolean,
        switchResponseShutdownBroadcast: SwitchRemoteShutdownBroadcast,
    ) {

        // Runs in viewModelScope, so clearing the view model cancels the wait and no event is
        // posted.
        viewModelScope.launch {
            // Taken before sending so the padding step below counts the request's own duration.
            val startTime = System.currentTimeMillis()
            val waitJob = object : WaitJob<HttpResponse<Boolean>>() {
                override val name: String = TAG

                // Reports wantsReply as given; it does not track whether a reply has arrived.
                override fun isDone(): Boolean = wantsReply

                override suspend fun onListen(): HttpResponse<Boolean> {

                    // Resumes with the broadcast's success flag. Broadcasts for other trackers are
                    // only logged, so the wait continues.
                    return HttpResponse.Content(suspendCancellableCoroutine<Boolean> {
                        val cw = ContinuationWrapper(it)
                        switchResponseShutdownBroadcast.setListener { resp ->
                            AppLog.debugTagged(
                                TAG,
                                "switchResponseShutdownBroadcast $resp"
                            )
                            if (resp.trackId == tracker.tid) {
                                cw.resume(resp.success)
                            }
                        }
                    })
                }

                override suspend fun onSend(): HttpResponse<Boolean>? {
                    // The pending flag is set before the request and cleared here only when the
                    // request fails.
                    tracker.setRemoteShutdownPending(true)
                    val response = suspendRequest {
                        p3TrackerRepository.setRemoteShutdown(user, pet, tracker, enable)
                    }
                    if (response is HttpResponse.Error) {
                        tracker.setRemoteShutdownPending(false)
                        return HttpResponse.Error(response.error)
                    }
                    // When no reply is wanted, onSend waits 45 seconds and returns null; if null
                    // is the waitJob result, it becomes MqttTimeOutException below.
                    if (!wantsReply) {
                        delay(45000L)
                        return null
                    }

                    // Pads the flow to about 400 ms from startTime. With 150 ms elapsed, time is
                    // 250 and the coroutine sleeps 250 ms. With 350 ms elapsed, time is 50, which
                    // is under the 100 ms threshold, so there is no sleep. A negative remainder is
                    // clamped to 0, and a negative elapsed time is capped at 400.
                    val time = (400 - (System.currentTimeMillis() - startTime)).coerceAtLeast(0L)
                        .coerceAtMost(400L)
                    if (time > 100L) {
                        delay(time)
                    }
                    // Content(true) here means the server accepted the request, not that a
                    // broadcast confirmed it.
                    return HttpResponse.Content(true)
                }

                override suspend fun await() {
                    super.await()
                    // Clearing the listener after the wait stops later broadcasts from reaching
                    // this job's continuation.
                    switchResponseShutdownBroadcast.setListener(null)
                }

            }
            val response = waitJob(waitJob) ?: HttpResponse.Error(MqttTimeOutException())
            if (response is HttpResponse.Content) {
                // Only a true outcome stores the new enable value on the tracker; a false outcome
                // is reported as EmptyException.
                if (response.value) {
                    tracker.setRemoteShutdown(enable)
                    successLiveData.setValue(TagSuccess(SWITCH_SHUTDOWN_OPTION_SUCCESS))
                } else {
                    errorLiveData.setValue(TagThrowable(SWITCH_SHUTDOWN_OPTION_ERROR, EmptyException()))
                }
            } else if (response is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(SWITCH_SHUTDOWN_OPTION_ERROR, response.error))
            }
        }

    }

    /**
     * Tries BLE first when fromBle is set, BLE is available and the pet is connected, then falls
     * back to the server. When fromBle is false and the server path fails, BLE is tried afterwards
     * if the phone supports it.
     */
    fun shutdown(
        pet: PetRecord,
        tracker: TrackerRecord,
        wantsReply: Boolean,
        fromBle: Boolean,
        remoteShutdownBroadcast: RemoteShutdownBroadcast,
        openBle: suspend () -> Boolean
    ) {

        viewModelScope.launch {
            if (fromBle && CheckBleHolder.isBleAvailable() && pet.isPetConnected()) {
                // A BLE failure here is not reported; control falls through to the server request.
                val response = shutdownByBle(tracker)
                if (response is HttpResponse.Content) {
                    successLiveData.setValue(TagSuccess(REMOTE_SHUTDOWN_SUCCESS))
                    return@launch
                } else if (response is HttpResponse.Error) {
                    // fall back to the server shutdown below
                }
            }

            // Taken after any BLE attempt, so time spent on BLE is not counted in the 400 ms
            // padding.
            val startTime = System.currentTimeMillis()
            val waitJob = object : WaitJob<HttpResponse<Boolean>>() {
                override val name: String = TAG

                override fun isDone(): Boolean = wantsReply

                override suspend fun onListen(): HttpResponse<Boolean> {
                    return HttpResponse.Content(suspendCancellableCoroutine<Boolean> {
                        val cw = ContinuationWrapper(it)
                        remoteShutdownBroadcast.setListener { resp ->
                            AppLog.debugTagged(TAG, "remoteShutdownBroadcast $resp")
                            if (resp.trackId == tracker.tid) {
                                cw.resume(resp.success)
                            }
                        }
                    })
                }

                override suspend fun onSend(): HttpResponse<Boolean>? {
                    val response = suspendRequest {
                        p3TrackerRepository.remoteShutdown(user, tracker)
                    }
                    if (response is HttpResponse.Error) {
                        return HttpResponse.Error(response.error)
                    }
                    if (!wantsReply) {
                        delay(45000L)
                        return null
                    }

                    val time = (400 - (System.currentTimeMillis() - startTime)).coerceAtLeast(0L)
                        .coerceAtMost(400L)
                    if (time > 100L) {
                        delay(time)
                    }
                    return HttpResponse.Content(true)
                }

                override suspend fun await() {
                    super.await()
                    remoteShutdownBroadcast.setListener(null)
                }
            }
            // An Error keeps its cause, Content(false) becomes EmptyException, and Content(true)
            // marks the tracker offline and finishes.
            val response = waitJob(waitJob) ?: HttpResponse.Error(MqttTimeOutException())
            val throwable = if (response is HttpResponse.Error) {
                response.error
            } else {
                // Assumes that any response that is not an Error is a Content.
                response as HttpResponse.Content<Boolean>
                if (response.value) {
                    tracker.trackerExtras?.setOnline(false)
                    successLiveData.setValue(TagSuccess(REMOTE_SHUTDOWN_SUCCESS))
                    return@launch
                }
                EmptyException()
            }
            // With fromBle set, BLE was either already tried or unavailable, so the server failure
            // is reported directly.
            if (fromBle) {
                errorLiveData.setValue(TagThrowable(REMOTE_SHUTDOWN_ERROR, throwable))
            } else {
                if (CheckBleHolder.isBleSupported()) {
                    if (!scanBluetoothHolder.isBluetoothEnabled()) {
                        // The Boolean from openBle is not used; availability is checked again on
                        // the next line, so if Bluetooth stays off, the server error is reported.
                        openBle.invoke()
                    }
                    if (CheckBleHolder.isBleAvailable()) {
                        // The BLE outcome replaces the server error: either its success or its own
                        // error is posted.
                        val bleResponse = shutdownByBle(tracker)
                        if (bleResponse is HttpResponse.Content) {
                            successLiveData.setValue(TagSuccess(REMOTE_SHUTDOWN_SUCCESS))
                        } else if (bleResponse is HttpResponse.Error) {
                            errorLiveData.setValue(
                                TagThrowable(
                                    REMOTE_SHUTDOWN_ERROR,
                                    bleResponse.error
                                )
                            )
                        }
                    } else {
                        // BLE is supported but still unavailable, so the server's failure is
                        // reported.
                        errorLiveData.setValue(TagThrowable(REMOTE_SHUTDOWN_ERROR, throwable))
                    }
                } else {
                    errorLiveData.setValue(TagThrowable(REMOTE_SHUTDOWN_ERROR, throwable))
                }
            }
        }

    }

}
