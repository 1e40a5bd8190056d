/*
 * Runs the current-user query with a given retry count and timeout on the app holder. The finally
 * block restores the holder's settings even if the query throws. Elapsed milliseconds are logged
 * afterwards.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.BaseAppHolder
import com.rallavex.pawfit.mvp.model.jsonbean.HttpTimeOut
import kotlinx.coroutines.CoroutineScope

suspend fun queryCurrentUserWithTimer(scope: CoroutineScope,httpRetryTime: Int, timeOut: HttpTimeOut,viewModel: GetUserViewModel) {
    val time = System.currentTimeMillis()
    val holder = BaseAppHolder.getAppHolder()
    holder?.setHttpRetryTime(httpRetryTime)
    holder?.applyHttpTimeOut(timeOut)
    try {
        viewModel.queryCurrentUser(scope)
    } finally {
        holder?.setHttpTimeOut()
        holder?.setHttpRetryTime()
    }
    // Only reached when the query returns normally, so a thrown failure is not timed or logged.
    val usageTime = System.currentTimeMillis() - time
    AppLog.debugTagged("GetUserViewModel","usage time = $usageTime")
}
