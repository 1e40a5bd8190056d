/*
 * Pairs the pet's pid with the response's success flag, so results from several pets can be told
 * apart once collected.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.PetRecord

internal class DisablePetSafeZoneResultMapper(
    private val record: PetRecord
) : (JsonResponse<Void>) -> Pair<Long, Boolean> {
    override fun invoke(it: JsonResponse<Void>): Pair<Long, Boolean> {
        return record.pid to it.isSuccess
    }
}
