/*
 * Starts one status query per pet, each in its own coroutine launched in the caller's scope;
 * invoke returns once all are launched, not when they finish.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class PetStatusQuery(
    private val pets: List<IWalkPet>,
    private val repository: PawfitWalkDataRepository,
    private val record: UserRecord,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        pets.forEach { pet ->
            scope.launch {
                repository.querySelectedPetStatus(record, pet)
            }
        }
    }
}
