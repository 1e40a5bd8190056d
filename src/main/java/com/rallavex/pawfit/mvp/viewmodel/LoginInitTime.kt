/*
 * Runs the post-login loading steps for a user record concurrently in the caller's coroutine
 * scope, then fills in device IDs for pets shared by family friends. Each step starts as an async
 * child of this scope, and most of them are also handed the scope itself. The walk-friends step
 * cancels that scope on an HTTP error. Every deferred is awaited before the final pass reads the
 * record's family friends.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel

internal suspend fun CoroutineScope.loginInitTime(
    record: UserRecord,
    viewModel: GetUserViewModel
) {
    // Kept so the async blocks can cancel this outer scope, since inside async the receiver is the
    // child's own scope.
    val scope = this

    val petInitJob = async {
        initPetJob(viewModel, scope, record)
    }
    val inviteePetInitJob = async {
        // Joining the returned job means this deferred completes only once the invitee-pet work
        // has finished.
        initInviteePetJob(viewModel, record, scope).join()
    }
    val settingInitJob = async {
        initSettingJob(scope, viewModel, record)
    }
    val walkFriendJob = async {
        val startTime = System.currentTimeMillis()
        val response = suspendRequest { viewModel.pawfitWalkRepository.listFriends(record) }
        if (response is HttpResponse.Error) {
            // Cancelling the shared scope stops every sibling block, so the awaits below end in
            // cancellation and the device ID pass is never reached.
            scope.cancel("", response.error)
            return@async
        }
        AppLog.debugTagged(
            "GetUserViewModel",
            "walkFriendJob usage time = ${System.currentTimeMillis() - startTime}"
        )
    }
    val voiceFriendJob = async {
        pawfitVoiceJob(record, scope, viewModel)
    }
    val walkTrackJob = async {
        listWalkJob(viewModel, record, scope)
    }
    val mqttJob = async {
        viewModel.queryMqttJob(record, scope)
    }
    val tripCleanJob = async {
        cleanTripCacheJob(inviteePetInitJob, viewModel, record)
    }
    val activityCleanJob = async {
        cleanActivityCacheJob(inviteePetInitJob, viewModel, record)
    }
    val badgeJob = async {
        queryBadgeJob(scope, viewModel, record)
    }
    val petBindingJob = async {
        viewModel.queryBindPetJob(scope, record)
    }
    val userBadgeJob = async {
        viewModel.queryUserBadgeJob(inviteePetInitJob, scope, record)
    }

    //must join all
    petInitJob.await()
    voiceFriendJob.await()
    inviteePetInitJob.await()
    settingInitJob.await()
    walkFriendJob.await()
    walkTrackJob.await()
    mqttJob.await()
    badgeJob.await()
    userBadgeJob.await()
    tripCleanJob.await()
    activityCleanJob.await()
    petBindingJob.await()

    // A pet with isUseMobile false and a null or empty deviceId takes the deviceId of the invitee
    // pet whose ID equals its originPetId, but only if that pet has a tracker; with no match, the
    // pet is left unchanged.
    record.familyFriends.forEach { user ->
        user.pets.forEach { pet ->
            if (!pet.isUseMobile && pet.deviceId.isNullOrEmpty()) {
                val inviteePet = record.getInviteePetById(pet.originPetId)
                if (inviteePet?.hasTracker() == true) {
                    pet.setDeviceId(inviteePet.deviceId)
                }
            }
        }
    }

}
