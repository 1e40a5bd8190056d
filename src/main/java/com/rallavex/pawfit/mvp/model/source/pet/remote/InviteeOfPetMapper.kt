/*
 * Converts the invitee entries of a response into invitee records bound to the given user's id and
 * the pet's pid.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.convert.UserSettingToInviteeConverter
import com.rallavex.pawfit.mvp.model.jsonbean.InviteeData
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal class InviteeOfPetMapper(
    private val user: UserRecord,
    private val pet: PetRecord
) : (JsonResponse<List<InviteeData>>) -> List<InviteeRecord> {

    override fun invoke(it: JsonResponse<List<InviteeData>>): List<InviteeRecord> {
        // A fresh converter is built on each call, keyed by both ids, so one mapper instance
        // serves exactly one user and pet pair.
        return UserSettingToInviteeConverter(
            user.id,
            pet.pid
        ).convertAll(it.data)
    }

}
