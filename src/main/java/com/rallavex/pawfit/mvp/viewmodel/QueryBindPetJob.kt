/*
 * Fetches the pet-binding authorization history for the user through bindPetRepository. If the
 * response is an Error, it logs the stack trace and cancels the caller's scope, which stops other
 * coroutines running in that scope.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun GetUserViewModel.queryBindPetJob(
    scope: CoroutineScope,
    user: UserRecord,
) {

        val time = System.currentTimeMillis()
        val response = suspendRequest {
            bindPetRepository.listAuthHistory(user)
        }
        // Only an Error response is handled here; any other response falls through, and the job
        // returns normally.
        if (response is HttpResponse.Error) {
            AppLog.errorTagged("queryBindPetJob", AppLog.getStackTrace(response.error))
            scope.cancel("", cause = response.error)
            return
        }
        val usageTime = System.currentTimeMillis() - time

    }
