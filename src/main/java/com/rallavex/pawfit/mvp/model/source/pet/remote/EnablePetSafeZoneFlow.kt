/*
 * Builds the request that adds a safe zone for one pet, using the fixed user and value. A response
 * maps to (pid, success) and any error, including one thrown while mapping, becomes (pid, false),
 * so each pet's stream ends with a value.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.ObservableSource

internal class EnablePetSafeZoneFlow(
    private val source: PetRemoteDataSource,
    private val user: UserRecord,
    private val value: Long
) : (PetRecord) -> ObservableSource<out Pair<Long, Boolean>> {


    override fun invoke(pet: PetRecord): ObservableSource<out Pair<Long, Boolean>> {
        return source.addSafeZoneRequest(user, pet, value)
            .map(EnablePetSafeZoneResultMapper(pet))
            .onErrorReturn(EnablePetSafeZoneErrorMapper(pet))
    }
}
