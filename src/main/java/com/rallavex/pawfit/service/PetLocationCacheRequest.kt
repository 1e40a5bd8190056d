/*
 * Queries the location cache for one invitee pet of a given user and awaits the repository call as
 * an HttpResponse through toSuspendRequest.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LocationCache
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal class PetLocationCacheRequest(
    private val service: BaseAppMessageService,
    private val record: UserRecord,
) : suspend (InviteePetRecord) -> HttpResponse<LocationCache> {
    /**
     * PetShareAcceptTask runs this once for each pet through mapToAwaitAll and does not read the
     * returned response.
     */
    override suspend fun invoke(inviteePet: InviteePetRecord): HttpResponse<LocationCache> {
        return service.app.getLocationCacheRepository()
            .queryLocationCache(record, inviteePet)
            .toSuspendRequest()
    }
}
