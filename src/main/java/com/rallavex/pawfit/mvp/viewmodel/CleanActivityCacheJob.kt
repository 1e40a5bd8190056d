/*
 * Launches a coroutine that waits on a given deferred, then has the activity repository delete a
 * user's activities against a cutoff time, logging any failure instead of rethrowing.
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

fun CoroutineScope.cleanActivityCacheJob(
    deferred: Deferred<Unit>,
    model: GetUserViewModel,
    record: UserRecord,
) = launch {
    try {
        // If the awaited work failed or was cancelled, this throws and the deletion is skipped.
        deferred.await()
        //清除九个月之前的数据
        val time = now2().timeInMillis.calendar().apply {
            add(Calendar.MONTH, -9)
        }.timeInMillis
        model.activityRepository.deleteActivities(record, time)
    } catch (e: Throwable) {
        AppLog.errorTagged(
            "GetUserViewModel", "cleanActivityCacheJob fail\n${
                AppLog.getStackTrace(e)
            }"
        )
    }
}
