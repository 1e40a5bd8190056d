/*
 * Converts every invitee pet entry of a response into records bound to the current user's id,
 * building a converter on each call.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.convert.InviteePetDataToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetData
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal class InviteePetsMapper(
    private val user: UserRecord
) : (JsonResponse<List<InviteePetData>>) -> List<InviteePetRecord> {
    override fun invoke(it: JsonResponse<List<InviteePetData>>): List<InviteePetRecord> {
        return InviteePetDataToRecordConverter(user.id).convertList(it.data)
    }
}
