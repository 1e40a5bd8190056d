/*
 * Turns any failure of one pet's safe-zone removal into that pet's pid paired with false.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.room.record.PetRecord

internal class DisablePetSafeZoneErrorMapper(
    private val record: PetRecord
) : (Throwable) -> Pair<Long, Boolean> {
    override fun invoke(it: Throwable): Pair<Long, Boolean> {
        return record.pid to false
    }
}
