/*
 * Deletes the user's invitee pets through the pet repository, suspending until the request
 * completes, but only when the record is the current user.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal class DeleteInviteePetsBlock(
    private val user: UserRecord,
    private val app: App
) {
    /**
     * Returns false with no request for any other user, and true once the deletion call returns;
     * that call's result is not inspected.
     */
    suspend fun execute(): Boolean {
        if (!user.isCurrentUser()) {
            return false
        }
        app.petDataRepository.deleteInviteePets(user, user.inviteePets).toSuspendRequest()
        return true
    }
}
