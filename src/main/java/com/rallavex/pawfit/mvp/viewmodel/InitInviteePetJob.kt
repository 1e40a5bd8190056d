/*
 * Launches a coroutine that fetches the pets a user was invited to and stores them on the record.
 * It then hands only those with a tracker to the view model for initialisation and logs the
 * elapsed time; a failed request cancels the passed-in scope instead.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 获取被邀请宠物
 */
fun CoroutineScope.initInviteePetJob(
    model: GetUserViewModel,
    record: UserRecord,
    scope: CoroutineScope,
) = launch {
    val start = System.currentTimeMillis()
    val response = model.petRepository.getInviteePets(record).toSuspendRequest()
    when (response) {
        is HttpResponse.Content -> record.inviteePets = response.value
        is HttpResponse.Error -> return@launch scope.cancel()
    }
    // Only tracker-equipped invitee pets are initialised, though the record holds the full list.
    val needInitPets = record.inviteePets.filter { it.hasTracker() }
    model.initInviteePetList(this@launch, scope, record, needInitPets)
    AppLog.debugTagged(
        "GetUserViewModel",
        "initInviteePetJob usage time = ${System.currentTimeMillis() - start}"
    )
}
