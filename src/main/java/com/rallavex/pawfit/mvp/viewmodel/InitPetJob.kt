/*
 * Launches a coroutine that picks the user's pets that have a tracker and passes them, with this
 * job and the given scope, to the view model for initialisation, then logs the elapsed time.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 初始化有追踪器的宠物
 */
fun CoroutineScope.initPetJob(
    model: GetUserViewModel,
    scope: CoroutineScope,
    record: UserRecord,
) = launch {
    val start = System.currentTimeMillis()
    val needInitPets = record.pets.filter {
        it.hasTracker()
    }
    model.initPetList(this@launch, scope, record, needInitPets)
    AppLog.debugTagged(
        "GetUserViewModel",
        "initPetJobTime usage time = ${System.currentTimeMillis() - start}"
    )
}
