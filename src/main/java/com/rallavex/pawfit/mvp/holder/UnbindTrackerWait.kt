/*
 * Sends an unbind request for one tracker, then waits for a bind-tracker broadcast confirming that
 * tracker's unbinding. onSend returns an error response directly, and onListen suspends until a
 * matching broadcast arrives.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.common.base.WaitJob
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class UnbindTrackerWait(

    private val holder: BindTrackerHolder,

    private val trackId:Long
) : WaitJob<HttpResponse<Unit>>() {

    override suspend fun onSend(): HttpResponse<Unit>? {
        val response = suspendRequest { holder.p3TrackerRepository.unBindTracker(holder.user, holder.petRecord(), trackId) }
        when (response) {
            is HttpResponse.Content -> {
                // A successful request returns null after a 45000 ms pause rather than returning
                // the content.
                delay(45000)
                return null
            }
            is HttpResponse.Error -> {
                return response
            }
        }
    }

    override suspend fun onListen(): HttpResponse<Unit> {
        return suspendCancellableCoroutine {
            val wrapper = ContinuationWrapper(it)
            holder.bindTrackerBroadcast.setListener {
                // Broadcasts for another tracker, or without unbinding success, are ignored and
                // the coroutine stays suspended.
                if (it.trackId == trackId && it.isUnBindingSuccess) {
                    wrapper.resume(HttpResponse.Content(Unit))
                }
            }
        }
    }

    override suspend fun await() {
        super.await()
        // Clears the listener after waiting so later broadcasts cannot resume this finished job.
        holder.bindTrackerBroadcast.setListener(null)
    }
}
