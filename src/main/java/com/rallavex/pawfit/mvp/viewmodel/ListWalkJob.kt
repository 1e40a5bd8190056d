/*
 * Fetches the user's walk list as one step of a larger load run in a shared scope. A failed
 * request cancels that whole scope, while a non-empty result marks the user as having walks before
 * the cache check and timing log.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun listWalkJob(model: GetUserViewModel, record: UserRecord, scope: CoroutineScope) {
    val startTime = System.currentTimeMillis()
    // Runs before listWalk, so the selected pet is set up before the request starts.
    model.pawfitWalkRepository.initUserWalkSelectedPet(record)
    val result = suspendRequest {
        model.pawfitWalkRepository.listWalk(record)
    }
    if (result is HttpResponse.Error) {
        // The error becomes the cancellation cause for every coroutine in the caller's scope, and
        // return skips the walk flag, cache check and log.
        scope.cancel("", result.error)
        return
    }
    if (result is HttpResponse.Content && result.value.isNotEmpty()) {
        model.feedbackRepository.markHasWalk()
    }
    // Taken before checkPawfitWalkCoorCache, so that check is left out of the logged time.
    val usageTime = System.currentTimeMillis() - startTime
    model.pawfitWalkRepository.checkPawfitWalkCoorCache()

    AppLog.debugTagged("GetUserViewModel", "listWalkJob usage time = $usageTime")
}
