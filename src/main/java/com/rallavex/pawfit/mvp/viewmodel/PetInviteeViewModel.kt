/*
 * Queries a pet's invitees and reports the outcome as tagged success or failure events. At most
 * one query job is tracked at a time. Starting a new query, or calling cancelQuery, cancels the
 * tracked job first.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusStickyNoLiveViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PetInviteeViewModel : TagStatusStickyNoLiveViewModel {

    /**
     * Holds the latest query's job. It is null before the first query and after cancelQuery.
     */
    private var queryJob: Job? = null
    private val petRepository: PetDataRepository

    private val user by lazy(PetInviteeUserProvider)

    constructor(
        petRepository: PetDataRepository
    ) : super() {
        this.petRepository = petRepository
    }

    fun cancelQuery() {
        queryJob?.cancel()
        queryJob = null
    }


    fun queryPetInvitee(pet: PetRecord) {
        queryJob?.cancel()
        queryJob = null
        queryJob = viewModelScope.launch {
            // The repository returns a request object, and toSuspendRequest awaits it, yielding
            // either Content or Error for the branches below.
            val asyncChecker = petRepository.queryPetInvitees(user, pet)
            when (val petResponse = asyncChecker.toSuspendRequest()) {
                is HttpResponse.Content -> {
                    successLiveData.setValue(TagSuccess(QUERY_PET_INVITEE_SUCCESS))
                }
                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(QUERY_PET_INVITEE_FAIL, petResponse.error))
                }
            }
        }
    }

    companion object {

        const val QUERY_PET_INVITEE_SUCCESS = "QueryPetInviteeSuccess"
        const val QUERY_PET_INVITEE_FAIL = "QueryPetInviteeFail"
    }


}
