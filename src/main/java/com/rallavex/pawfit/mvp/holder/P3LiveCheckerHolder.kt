/*
 * Sends live-check commands (a voice clip, speaker on or off, light on or off) to a tracker over
 * BLE. Each public request passes its device action to requestTracker. requestTracker runs on a
 * scope that start() creates and stop() cancels, so start() must come first. While requestTracker
 * gets a connected holder, it reports a waiting flag about once a second. It may then pad the wait
 * to minimalTime, runs the action and releases the holder. Speaker and light requests take a
 * snapshot of a per-pet timestamp, so a newer request or a state that is already reached makes
 * this one fail. When they succeed, they stamp timers in the tracker extras.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.isLightLiveActive
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.setVoiceRequestingTimer
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.ext.updateLightLive
import com.rallavex.pawfit.ext.updateSpeakerLive
import com.rallavex.pawfit.mvp.model.exceptions.BLEConnectException
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FuncRequestAction
import com.rallavex.pawfit.mvp.model.jsonbean.P3AudioRequest
import com.rallavex.pawfit.mvp.model.jsonbean.P3LightRequest
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.ui.holder.FuncActionRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class P3LiveCheckerHolder {

    /**
     * Lateinit, so a Tr3 request made before start() throws UninitializedPropertyAccessException
     * at scope.launch.
     */
    private lateinit var scope: CoroutineScope

    private val p3BleManager: IP3BleManager by lazy {
        App.instance.p3BleManager
    }

    private val trackDataRepository: TrackDataRepository by lazy {
        App.instance.trackDataRepository
    }

    /**
     * Guards start and stop, so a repeated start keeps the running scope and a repeated stop does
     * not cancel it twice.
     */
    private var started = false

    fun start() {
        if (started) {
            return
        }
        // A new Job on each start, so a scope that stop() cancelled is never reused.
        scope = CoroutineScope(Job() + Dispatchers.Default)
        started = true
    }

    fun stop() {
        if (!started) {
            return
        }
        // Cancels any request in flight; the finally blocks in requestTracker still run, but a
        // callback that has not fired yet may never be called.
        scope.cancel()
        started = false
    }


    /**
     * Plays the clip chosen by index, sends waiting state to setVoiceRequestingTimer and uses no
     * minimal wait.
     */
    fun requestPawfitVoice(
        user: UserRecord, pet: BasePetRecord, index: Int, callback: (Throwable?) -> Unit
    ) {
        requestTracker(
            user,
            pet,
            { wait ->
                pet.setVoiceRequestingTimer(wait)
            },
            { holder ->
                holder.requestAudio(
                    P3AudioRequest(
                        1,
                        P3AudioRequest.audioIdOf(index),
                        0
                    )
                )
            },
            "TAG_SPEAK_LIVE_CHECK",
            0,
            {
                // Only a success stamps voiceLiveCheckTimer; errors go to the caller unchanged.
                if (it == null) {
                    pet.voiceLiveCheckTimer = System.currentTimeMillis()
                }
                callback(it)
            }
        )
    }


    fun requestSpeaker(
        user: UserRecord,
        pet: BasePetRecord,
        isOpen: Boolean,
        checkTime: Boolean,
        minimalTime: Long = 0,
        callback: (Throwable?) -> Unit
    ) {
        FuncActionRecorder.record(
            FuncRequestAction.ofLocal(
                pet.identity, isOpen, "Speaker"
            )
        )
        // Snapshot of the per-pet request timestamp; if it changes before the command is sent, a
        // newer request has replaced this one.
        val time = pet.speakerBeforeRequestTimer
        pet.isBleSpeakerWaiting = true
        // Set by the waiting callback and read by the holder call and its predicate; once true, it
        // stays true for this request.
        var timeout = false
        requestTracker(user, pet, { wait ->
            if (!wait) {
                pet.isBleSpeakerWaiting = false
            }
            // Runs on every waiting tick, about once a second; with checkTime false this check is
            // skipped and the command is always sent.
            if (checkTime && (time != pet.speakerBeforeRequestTimer || pet.updateSpeakerLive() == isOpen)) {
                pet.isBleSpeakerWaiting = false
                timeout = true
            }
        }, {
            if (checkTime && (timeout || time != pet.speakerBeforeRequestTimer || pet.updateSpeakerLive() == isOpen)
            ) {
                // A stale request fails with HttpTransmittedException and writes nothing to the
                // device; the completion below records that error type.
                BLEResponse.Error<Any>(BLEConnectException.HttpTransmittedException)
            } else {

                if (isOpen) {
                    // The second argument is a predicate that is true only while the request has
                    // not timed out, has not been replaced and the target state is not yet
                    // reported.
                    it.requestAudio(P3AudioRequest(1, 3, 600), {
                        !timeout && time == pet.speakerBeforeRequestTimer && pet.updateSpeakerLive() != isOpen
                    })
                } else {
                    it.requestAudio(P3AudioRequest(0, 0, 0), {
                        !timeout && time == pet.speakerBeforeRequestTimer && pet.updateSpeakerLive() != isOpen
                    })
                }

            }
        }, "TAG_SPEAK_LIVE_CHECK", minimalTime, {
            FuncActionRecorder.record(
                FuncRequestAction.ofLocal(
                    pet.identity, isOpen, "Speaker", it == null, it is BLEConnectException.HttpTransmittedException
                )
            )
            // On success, opening stamps the live timers and zeroes the close timer; closing
            // stamps the close timer and zeroes both live timers.
            if (it == null) {
                trackDataRepository.loadTrackerExtras(user, pet) { extras ->
                    if (isOpen) {
                        extras.bleSpeakerLiveCheckTimer = System.currentTimeMillis()
                        pet.speakerLiveCheckTimer = System.currentTimeMillis()
                        extras.bleSpeakerCloseCheckTimer = 0
                    } else {
                        extras.bleSpeakerCloseCheckTimer = System.currentTimeMillis()
                        extras.bleSpeakerLiveCheckTimer = 0
                        pet.speakerLiveCheckTimer = 0L
                    }
                }
            }
            // Cleared on every outcome, errors included, so the waiting flag cannot stay set after
            // completion.
            pet.isBleSpeakerWaiting = false
            callback(it)
        })
    }


    fun requestLight(
        user: UserRecord,
        pet: BasePetRecord,
        isOpen: Boolean,
        checkTime: Boolean,
        minimalTime: Long = 0,
        callback: (Throwable?) -> Unit
    ) {
        FuncActionRecorder.record(
            FuncRequestAction.ofLocal(
                pet.identity, isOpen, "Light"
            )
        )
        // Same staleness scheme as requestSpeaker, keyed on lightBeforeRequestTimer.
        val time = pet.lightBeforeRequestTimer
        pet.isBleLightWaiting = true
        var timeout = false
        requestTracker(user, pet, { wait ->
            AppLog.debugTagged(
                "updateWaiting",
                "wait = $wait, current = ${pet.isLightLiveActive()}, pet.isOpen = ${
                    pet.updateLightLive()
                }, isOpen = $isOpen, pet.time = ${pet.lightBeforeRequestTimer} time = $time, canUpdate = ${
                    !checkTime || (time == pet.lightBeforeRequestTimer && pet.updateLightLive() != isOpen)
                } "
            )
            if (!wait) {
                pet.isBleLightWaiting = false
            }
            // Marks the request timed out when another light request has started or the light
            // already reports isOpen.
            if (checkTime && (time != pet.lightBeforeRequestTimer || pet.updateLightLive() == isOpen)) {
                pet.isBleLightWaiting = false
                timeout = true
            }
        }, {
            if (checkTime && (timeout || time != pet.lightBeforeRequestTimer || pet.updateLightLive() == isOpen)
            ) {
                BLEResponse.Error<Any>(BLEConnectException.HttpTransmittedException)
            } else {
                // The network record is made only when the light command is really sent.
                FuncActionRecorder.record(
                    FuncRequestAction.ofNetwork(
                        pet.identity, isOpen, "Light"
                    )
                )
                if (isOpen) {
                    it.requestLight(P3LightRequest(20, 2, 600), {
                        !timeout && time == pet.lightBeforeRequestTimer && pet.updateLightLive() != isOpen
                    })
                } else {
                    it.requestLight(P3LightRequest(0, 0, 0), {
                        !timeout && time == pet.lightBeforeRequestTimer && pet.updateLightLive() != isOpen
                    })
                }
            }
        }, "TAG_LIGHT_LIVE_CHECK", minimalTime, {
            // Unlike the speaker path, WriteCheckFailException also sets the recorded error flag.
            FuncActionRecorder.record(
                FuncRequestAction.ofLocal(
                    pet.identity,
                    isOpen,
                    "Light",
                    it == null,
                    it is BLEConnectException.HttpTransmittedException || it is BLEConnectException.WriteCheckFailException
                )
            )
            if (it == null) {
                trackDataRepository.loadTrackerExtras(user, pet) { extras ->
                    if (isOpen) {
                        pet.lightLiveCheckTimer = System.currentTimeMillis()
                        extras.bleLightLiveCheckTimer = System.currentTimeMillis()
                        extras.bleLightCloseCheckTimer = 0L
                    } else {
                        extras.bleLightCloseCheckTimer = System.currentTimeMillis()
                        pet.lightLiveCheckTimer = 0L
                        extras.bleLightLiveCheckTimer = 0L
                    }
                }
            }
            pet.isBleLightWaiting = false
            callback(it)
        })
    }

    private fun requestTracker(
        user: UserRecord,
        pet: BasePetRecord,
        updateWaiting: (Boolean) -> Unit,
        holderCall: suspend (IP3BleHolder) -> BLEResponse<*>,
        tag: String,
        minimalTime: Long = 0,
        callback: (Throwable?) -> Unit
    ) {
        // Other tracker types get a failing Throwable at once, without touching the scope or BLE.
        if (pet.isTr3Tracker()) {
            AppLog.debug("requestTracker updateWaiting start true")
            updateWaiting.invoke(true)
            val startRequest = System.currentTimeMillis()
            scope.launch {

                // Child ticker that reports waiting true every second until cancelled; its finally
                // block sends a last false on cancellation.
                val waitingJob = launch {
                    try {
                        while (isActive) {
                            AppLog.debug("requestTracker isActive updateWaiting true")
                            updateWaiting.invoke(true)
                            delay(1000)
                        }
                    } finally {
                        AppLog.debug("requestTracker finally updateWaiting false")
                        updateWaiting.invoke(false)
                    }
                }

                // The try/finally releases the holder after errors, normal completion and
                // cancellation alike.
                try {
                    val response = p3BleManager.applyP3BleHolderWithConnected(
                        pet.identity, pet.trackerModel(), tag = tag
                    )
                    if (response is BLEResponse.Error) {
                        waitingJob.cancel()
                        callback.invoke(response.error)
                    } else if (response is BLEResponse.Content) {
                        // Wait out the rest of minimalTime, counted from the start of the request
                        val needWait = min(
                            max(
                                minimalTime - (System.currentTimeMillis() - startRequest), 0L
                            ), minimalTime
                        )
                        // Example: minimalTime 3000 and connecting took 1200 ms gives a wait of
                        // 1800; connecting for 4000 ms gives 0; minimalTime 0 always gives 0.
                        if (needWait > 0) {
                            delay(needWait)
                        }
                        // The device call runs on this coroutine, on Dispatchers.Default, after
                        // any padding delay.
                        val result = holderCall.invoke(response.value)
                        if (result is BLEResponse.Error) {
                            waitingJob.cancel()
                            callback.invoke(result.error)
                        } else if (result is BLEResponse.Content) {
                            waitingJob.cancel()
                            callback.invoke(null)
                        }
                    }
                } finally {
                    // In long battery life mode the holder is not released here.
                    if (!pet.isLongBatteryLifeMode) {
                        p3BleManager.releaseP3BleHolder(pet.identity, tag)
                    }
                }
            }
        } else {
            // Callers get a non-null error, so the completion treats it as a failure.
            callback.invoke(Throwable(""))
        }
    }




}
