/*
 * Loads one invitee pet's badge records through the app's badge repository for a given user,
 * ignoring the result so it fits mapToAwaitAll.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal class PetBadgeLoadRequest(
    private val service: BaseAppMessageService,
    private val record: UserRecord,
) : suspend (InviteePetRecord) -> Unit {
    override suspend fun invoke(inviteePet: InviteePetRecord) {
        service.app.getBadgeRepository().listInviteePetBadgeRecord(record, inviteePet)
    }
}
