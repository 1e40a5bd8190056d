/*
 * Runs two badge queries in order: first the user's own badges, then the invitee pet badges, but
 * only after bindPetJob finishes. If either request fails, the stack trace is logged, the shared
 * scope is cancelled with that error as the cause, and the job returns. When both succeed, each
 * request's duration is logged separately.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancel

/**
 * queryBadge 包括
 * queryUserBadge & queryInviteePetBadge
 * 查询自己拥有的勋章和主动邀请并被他人接受的勋章
 */
suspend fun GetUserViewModel.queryUserBadgeJob(
    bindPetJob: Deferred<Unit>,
    scope: CoroutineScope,
    user: UserRecord
) {
    val startAt = System.currentTimeMillis()
    val userBadge = suspendRequest {
        badgeRepository.listUserBadgeRecord(user)
    }
    if(userBadge is HttpResponse.Error){
        AppLog.errorTagged("queryUserBadgeJob", AppLog.getStackTrace(userBadge.error))
        // Cancelling scope here means the invitee query and both timing logs never run.
        scope.cancel("", cause = userBadge.error)
        return
    }
    val userBadgeUsageTime = System.currentTimeMillis() - startAt
    // The first duration is taken before this wait, so it does not include the wait. If bindPetJob
    // was cancelled or failed, await throws, and the invitee query is skipped.
    bindPetJob.await()
    // Timing restarts after the await, so the second duration measures only the invitee request.
    val inviteeAt = System.currentTimeMillis()
    val inviteePetBadge = suspendRequest {
        badgeRepository.listAllInviteePetBadge(user)
    }
    if(inviteePetBadge is HttpResponse.Error){
        AppLog.errorTagged("queryInviteeBadgeJob", AppLog.getStackTrace(inviteePetBadge.error))
        scope.cancel("", cause = inviteePetBadge.error)
        return
    }
    val inviteePetBadgeUsageTime = System.currentTimeMillis() - inviteeAt

    AppLog.debugTagged("GetUserViewModel", "queryUserBadgeJob" + "Time usage time = ${userBadgeUsageTime}")
    AppLog.debugTagged("GetUserViewModel", "queryInviteePetBadgeJob" + "Time usage time = ${inviteePetBadgeUsageTime}")
}
