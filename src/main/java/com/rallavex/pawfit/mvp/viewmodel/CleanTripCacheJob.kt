/*
 * Launches a coroutine that waits on a given deferred, then asks the trip repository to clear a
 * user's expired trip cache using a cutoff fourteen days before now; failures are logged, not
 * rethrown.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

fun CoroutineScope.cleanTripCacheJob(
    deferred: Deferred<Unit>,
    model: GetUserViewModel,
    record: UserRecord,
) = launch {
    try {
        deferred.await()
        val time = now2().timeInMillis.calendar().apply {
            // The cutoff is fourteen calendar days back, in epoch milliseconds.
            add(Calendar.DAY_OF_MONTH, -14)
        }.timeInMillis
        model.tripRepository.clearExpireCache(record, time)
    } catch (e: Throwable) {
        AppLog.errorTagged(
            "GetUserViewModel", "cleanTripCacheJob fail\n${
                AppLog.getStackTrace(e)
            }"
        )
    }
}
