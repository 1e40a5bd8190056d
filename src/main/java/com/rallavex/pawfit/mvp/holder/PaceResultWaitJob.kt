/*
 * Sets the tracker alias over HTTP and waits for the matching pace result from
 * holder.paceBroadcast. onListen suspends until a broadcast carrying this trackId arrives and
 * returns it as Content. onSend sends the request and, on error, records HttpRequestError in the
 * shared tagRef and cancels the shared scope. await swaps in a listener that ignores every
 * broadcast.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.WaitJob
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePaceResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class PaceResultWaitJob(
    private val holder: BindTrackerHolder,
    private val trackId:Long,
    private val tagRef: Ref.ObjectRef<BindTrackerTag?>,
    private val scope:CoroutineScope,
    private val delayMs:Long
) : WaitJob<HttpResponse<FireBasePaceResponse>>() {

    private val tag = "BindTracker"

    override val name: String
        get() = tag

    override suspend fun onListen(): HttpResponse<FireBasePaceResponse> {
        val response = suspendCancellableCoroutine<FireBasePaceResponse> {
            val wrapper = ContinuationWrapper(it)
            holder.paceBroadcast.setListener { response ->
                AppLog.debugTagged(tag, "paceBroadcast $response")
                // Broadcasts for other trackers are ignored, so the coroutine stays suspended
                // until one matches.
                if (response.trackId == trackId) {
                    wrapper.resumeWith(Result.success(response))
                }
            }
        }
        return HttpResponse.Content(response)
    }

    override suspend fun onSend(): HttpResponse<FireBasePaceResponse>? {
        val response = holder.trackDataRepository.setTrackerAlias(
            holder.user,
            trackId,
            holder.petRecord().tracker?.sign
        ).toSuspendRequest()
        if (response is HttpResponse.Error) {
            AppLog.debugTagged(tag, "paceCounterResponse cancel")
            tagRef.element = BindTrackerTag.HttpRequestError("RequestPaceError", response.error)
            // Cancelling scope also stops paceDeferred, since it passes its own scope in here.
            scope.cancel()
            return null
        }
        // On success this only waits delayMs; onSend returns null on both paths.
        delay(delayMs)
        return null
    }

    override suspend fun await() {
        holder.paceBroadcast.setListener {
                // do nothing
        }
        AppLog.debugTagged(tag, "paceBroadcast release")
    }
}
