/*
 * Suspends the caller until the bind broadcast delivers a response whose trackId equals the
 * requested id, then returns that response through the continuation wrapper.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseBindingtResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun BindTrackerHolder.awaitRestoreBind(bindTrackerId: Long): FireBaseBindingtResponse {

    return suspendCancellableCoroutine {
        val wrapper = ContinuationWrapper(it)
        bindTrackerBroadcast.setListener {

            // Responses for other tracker ids are ignored, and the coroutine keeps waiting.
            if (it.trackId == bindTrackerId) {
                wrapper.resume(it)
            }

        }
    }
}
