/*
 * Checks a list response for the entry matching one invitee pet and hands that entry to the
 * converter together with the existing record.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.convert.InviteePetDataToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetData
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal class InviteePetRefreshMapper(
    private val user: UserRecord,
    private val inviteePet: InviteePetRecord
) : (JsonResponse<List<InviteePetData>>) -> Boolean {

    override fun invoke(it: JsonResponse<List<InviteePetData>>): Boolean {
        // The first entry whose petId equals the record's pid wins; later entries with the same id
        // are ignored.
        val petData = it.data.firstOrNull { petData ->
            petData.petId == inviteePet.pid
        }
        if (petData != null) {
            // The converter's return value is discarded; true only signals that a match was found
            // and passed on.
            InviteePetDataToRecordConverter(user.id).convert(inviteePet, petData)
            return true
        }
        // No matching pid, including an empty list, gives false.
        return false
    }
}
