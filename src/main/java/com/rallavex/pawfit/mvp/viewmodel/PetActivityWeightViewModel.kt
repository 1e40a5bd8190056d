/*
 * Loads a pet's body records for the activity screen and reports completion as tagged success or
 * error events, plus the pet id on the weight event. A pet whose body info is already loaded skips
 * the network call. Otherwise the repository response decides which event fires.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class PetActivityWeightViewModel : TagStatusNoLiveViewModel {

    val weightLiveData = NoLiveData<Long>()

    private val neoPetRepository: NeoPetDataRepository
    /**
     * The user is resolved once, on first access, so every later request uses the user that was
     * current at the first one.
     */
    private val user by lazy(PetActivityWeightUserProvider)

    constructor(
        neoPetRepository: NeoPetDataRepository
    ) : super() {
        this.neoPetRepository = neoPetRepository
    }


    fun listPetWeight(pet: BasePetRecord) {
        viewModelScope.launch {
            // Already-loaded body info fires the same two events as a successful request without
            // calling the repository.
            if (pet.bodyInfoHolder.isLoaded) {
                weightLiveData.setValue(pet.pid)
                successLiveData.setValue(TagSuccess(LIST_WEIGHT_SUCCESS))
                return@launch
            }
            when (val response = neoPetRepository.suspendListPetBodyRecord(user, pet)) {
                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(LIST_WEIGHT_ERROR, response.error))
                }
                is HttpResponse.Content -> {
                    // The weight event carries only the pet id, and it is set before the success
                    // tag.
                    weightLiveData.setValue(pet.pid)
                    successLiveData.setValue(TagSuccess(LIST_WEIGHT_SUCCESS))
                }
            }
        }
    }

    companion object {
        const val LIST_WEIGHT_SUCCESS = "ListWeightInActivitiesSuccess"
        const val LIST_WEIGHT_ERROR = "ListWeightInActivitiesError"
    }

}
