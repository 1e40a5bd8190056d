/*
 * Suspends until the bind broadcast delivers a response with a matching trackId and returns that
 * response.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseBindingtResponse
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun BindTrackerHolder.awaitStartNormalBind(bindTrackerId: Long): FireBaseBindingtResponse {

    return suspendCancellableCoroutine { cont ->
            bindTrackerBroadcast.setListener {

                if (it.trackId == bindTrackerId) {
                    // Resumes the raw continuation directly with a success result.
                    cont.resumeWith(Result.success(it))
                }

            }
    }
}
