/*
 * Converts a single pet response into a pet record for the given user, building a fresh converter
 * with the user's id on each call.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.convert.PetDataToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PetData
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal class PetMapper(
    private val user: UserRecord
) : (JsonResponse<PetData>) -> PetRecord {

    override fun invoke(it: JsonResponse<PetData>): PetRecord {
        return PetDataToRecordConverter(user.id).convertPet(it.data)
    }

}
