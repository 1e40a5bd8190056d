/*
 * Queries the MQTT path for the user, passing the stored language code. A Content response's value
 * is written back as the new language code. An Error cancels the caller's scope and returns before
 * any timing is logged.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun GetUserViewModel.queryMqttJob(
    user: UserRecord,
    scope: CoroutineScope,
) {
    val startAt = System.currentTimeMillis()
    // The result is checked as an HttpResponse, so the call reports errors as a value and does not
    // throw them.
    val response = appRepository.queryMqttPath(user, recordRepository.getLanguageCode()).toSuspendRequest()
    if (response is HttpResponse.Error) {
        scope.cancel("", cause = response.error)
        return
    } else if (response is HttpResponse.Content) {
        recordRepository.setLanguageCode(response.value as String)
    }

    // The logged duration runs from startAt and covers both the request and the language-code
    // write.
    AppLog.debugTagged("GetUserViewModel", "queryMqttJob" + "Time usage time = ${System.currentTimeMillis() - startAt}")
}
