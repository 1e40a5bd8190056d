/*
 * Exposes the current user's last stored setting for a pet as a suspend call over the pet
 * repository.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext

class ProfileBindSettingViewModel(
    private val petDataRepository: PetDataRepository
) : ViewModel() {
    private val user by lazy {
        currentUser
    }

    /**
     * Runs on the IO dispatcher and returns the first emitted record; awaitFirst throws if the
     * source completes without emitting.
     */
    suspend fun loadPetLastSetting(petId: Long) : LastPetSettingRecord {
        return withContext(Dispatchers.IO) {
            petDataRepository.queryLastPetSetting(user, petId).awaitFirst()
        }
    }
}
