/*
 * Converts a list of pets into records for the given user and wraps them in a new response.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.convert.PetDataToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PetData
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal class PetsRemoteMapper(
    private val user: UserRecord
) : (JsonResponse<List<PetData>>) -> JsonResponse<List<PetRecord>> {
    override fun invoke(it: JsonResponse<List<PetData>>): JsonResponse<List<PetRecord>> {
        // The result is always built as a success response, whatever the incoming status; only the
        // converted data is carried over.
        return JsonResponse.successWithData(
            PetDataToRecordConverter(user.id).convertAll(
                it.data
            )
        )
    }

}
