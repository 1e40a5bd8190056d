/*
 * Runs two concurrent steps in the given scope during tracker setup: a pace step and a temperature
 * step. The temperature step sends a track-log query and waits for a matching temperature
 * broadcast through a WaitJob. When it fails, it stores a BindTrackerTag in error and cancels the
 * scope, which also cancels the pace Deferred started in that scope. After both steps end, error
 * holds the temperature failure if one was recorded, otherwise the pace step's tag.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.WaitJob
import com.rallavex.pawfit.common.base.waitJob
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.TemperatureAckResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

/**
 * 异步等待直到设置完成
 */
internal class InitSettingCoroutine(
    private val holder: BindTrackerHolder,
    private val trackerId: Long,
    private val delayMillis: Long,
) {
    /**
     * Written by the temperature step. initSetting copies paceTag into it only while it is still
     * null, so a temperature failure takes precedence.
     */
    var error: BindTrackerTag? = null

    suspend fun initSetting(scope: CoroutineScope) {
        // Gives the pace step a mutable slot that it can fill from inside its own coroutine.
        val paceTag = Ref.ObjectRef<BindTrackerTag?>()
        val pace = scope.async {
            scope.paceDeferred(holder, trackerId, delayMillis, paceTag)
        }
        val temperature = scope.async {
            temperatureDeferred(scope)
        }
        try {
            // If the scope was cancelled, awaiting throws, but the finally block still runs and
            // copies the pace tag.
            pace.await()
            temperature.await()
        } finally {
            // The pace step reports its failure through paceTag before cancelling the scope.
            if (error == null) error = paceTag.element
        }
    }


    private suspend fun temperatureDeferred(
        scope: CoroutineScope
    ) {
        try {
            val job = object : WaitJob<HttpResponse<TemperatureAckResponse>>() {
                override suspend fun onListen(): HttpResponse<TemperatureAckResponse> {
                    // Suspends until the listener built for this trackerId resumes the
                    // continuation through the wrapper. The Content returned here carries that
                    // acknowledgement.
                    val result = suspendCancellableCoroutine {
                        val wrapper = ContinuationWrapper(it)
                        holder.temperatureBroadcast
                            .setListener(
                                TemperatureResponseListener(
                                    trackerId,
                                    wrapper
                                )::onTemperatureResponse
                            )
                    }
                    return HttpResponse.Content(result)
                }

                // Swaps in a no-op listener so later broadcasts no longer reach the listener that
                // held the continuation.
                override suspend fun await() {
                    // Replace the listener with one that ignores further responses
                    holder.temperatureBroadcast.setListener { }
                    AppLog.debugTagged("BindTracker", "temperatureBroadcast release")
                }

                override suspend fun onSend(): HttpResponse<TemperatureAckResponse>? {
                    val response = holder.trackDataRepository.queryTrackLog(
                        holder.user, holder.petId, trackerId,
                        60, -10,
                        holder.petRecord().sign
                    ).toSuspendRequest()
                    // An HTTP failure records RequestTemperatureError and cancels the scope. A
                    // success instead waits delayMillis. Both paths return null.
                    return if (response is HttpResponse.Error) {
                        AppLog.debugTagged("BindTracker", "temperatureResponse cancel")
                        error = BindTrackerTag.HttpRequestError(
                            "RequestTemperatureError",
                            response.error
                        )
                        scope.cancel()
                        null
                    } else {
                        delay(delayMillis)
                        null
                    }
                }

            }
            val response = waitJob(job)
            // A null result from waitJob is recorded as DeviceInitFail(true). A Content whose
            // value is not successful is recorded as DeviceInitFail(false). Both cases cancel the
            // scope.
            if (response == null) {
                error = BindTrackerTag.DeviceInitFail(true)
                scope.cancel()
            } else if (response is HttpResponse.Content) {
                val value = response.value
                if (!value.isSuccess()) {
                    error = BindTrackerTag.DeviceInitFail(false)
                    scope.cancel()
                }
            }
        } finally {
            // Logged on every exit, including cancellation.
            AppLog.debugTagged("BindTracker", "temperatureDeferred release")
        }
    }
}
