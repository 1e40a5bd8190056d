/*
 * Queries audio for each of the user's pets that has a tracker, passing the pets through
 * mapToAwaitAll with argument 3. Any Error result cancels the caller's shared scope with its
 * cause, and the usage time is logged only when no pet failed.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun pawfitVoiceJob(record: UserRecord, scope: CoroutineScope, model: GetUserViewModel) {
    val startTime = System.currentTimeMillis()
    // Pets without a tracker are skipped, so with none the list is empty and the job goes straight
    // to the log.
    val pets = record.pets.filter {
        it.hasTracker()
    }.mapToAwaitAll(3) { pet ->
        val response = model.trackRepository.queryPawfitAudio(record, pet!!)
            .toSuspendRequest()
        if (response is HttpResponse.Error) {
            // Cancels right away, while the Error is still returned so the check below can find
            // it.
            scope.cancel("", response.error)
        }
        response
    }

    // Once all results are back, the first Error found cancels the scope again and skips the
    // timing log.
    val error = pets.firstOrNull {
        it is HttpResponse.Error
    } as HttpResponse.Error<*>?
    if (error != null) {
        scope.cancel("", error.error)
        return
    }
    AppLog.debugTagged(
        "GetUserViewModel",
        "pawfitVoiceJob usage time = ${System.currentTimeMillis() - startTime}"
    )
}
