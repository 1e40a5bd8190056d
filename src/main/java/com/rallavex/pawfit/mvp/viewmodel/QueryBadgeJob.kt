/*
 * Requests the badges available to the user and logs how long that took. On failure it logs the
 * stack trace and cancels the caller's shared scope with the error, stopping its other jobs.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun queryBadgeJob(scope: CoroutineScope, model: GetUserViewModel, record: UserRecord) {
    val startTime = System.currentTimeMillis()
    val result = suspendRequest {
        model.badgeRepository.listAvailableBadge(record)
    }
    if (result is HttpResponse.Error) {
        // Logged before cancelling, so the cause is recorded even though the scope is torn down
        // right after.
        AppLog.errorTagged("listAvailableBadge", AppLog.getStackTrace(result.error))
        scope.cancel("", result.error)
        return
    }
    // Reached only on success, so failed requests never log a time.
    val usageTime = System.currentTimeMillis() - startTime
    AppLog.debugTagged("GetUserViewModel", "queryBadgeJobTime usage time = $usageTime")
}
