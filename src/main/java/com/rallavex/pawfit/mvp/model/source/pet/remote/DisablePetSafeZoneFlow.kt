/*
 * Builds the safe-zone removal request for one pet, using the fixed user and value. A response
 * maps to (pid, success) and any error, including one thrown while mapping, becomes (pid, false),
 * so the stream for a pet never errors.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.ObservableSource

internal class DisablePetSafeZoneFlow(
    private val source: PetRemoteDataSource,
    private val user: UserRecord,
    private val value: Long
) : (PetRecord) -> ObservableSource<out Pair<Long, Boolean>> {

    override fun invoke(pet: PetRecord): ObservableSource<out Pair<Long, Boolean>> {
        return source.removeSafeZoneRequest(user, pet, value)
            .map(DisablePetSafeZoneResultMapper(pet))
            .onErrorReturn(DisablePetSafeZoneErrorMapper(pet))
    }
}
