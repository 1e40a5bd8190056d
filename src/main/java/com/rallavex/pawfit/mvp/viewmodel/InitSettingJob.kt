/*
 * Launches a coroutine that asks the user repository to ensure the push setting for a record and
 * logs how long the request took.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 获取推送设置
 */
fun CoroutineScope.initSettingJob(
    scope: CoroutineScope,
    model: GetUserViewModel,
    record: UserRecord,
) = launch {
    val start = System.currentTimeMillis()
    val data = suspendRequest {
        model.userRepository.ensurePushSetting(
            record
        )
    }
    when(data){
        is HttpResponse.Error<*> -> scope.cancel("",data.error)
        else -> {}
    }
    AppLog.debugTagged(
        "GetUserViewModel",
        "initSettingJob usage time = ${System.currentTimeMillis() - start}"
    )
}
