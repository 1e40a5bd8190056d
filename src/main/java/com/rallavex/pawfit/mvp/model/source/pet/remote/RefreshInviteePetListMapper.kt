/*
 * Turns a response of invitee pet data into records for the user, in response order, letting
 * InviteePetDataToRecordConverter fill each one from the stored record with the same pet id.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.convert.InviteePetDataToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetData
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.functions.Function

class RefreshInviteePetListMapper(
    private val user : UserRecord
) : Function<JsonResponse<List<InviteePetData>>, List<InviteePetRecord>> {

    override fun apply(it: JsonResponse<List<InviteePetData>>): List<InviteePetRecord> {
        val files = it.data
        val oldRecords = user.inviteePets
        val converter = InviteePetDataToRecordConverter(user.id)
        val records = files.map { data ->
            val old = oldRecords!!.find { record -> record.pid == data.petId }
            return@map converter.fillRecord(old, data)
        }
        return records
    }
}
