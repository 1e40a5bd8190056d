/*
 * Sends an auth request for the current user and then creates any selected pets that lack a
 * tracker, reporting the outcome through inherited success and error holders. The steps run in a
 * fixed order: save the send history, call createFriendByOwner, then call createPetByOwner only
 * when that call returned content and some pets still need creating.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.bindpet.BindPetDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class SendAuthViewModel(
    private val bindPetDataRepository: BindPetDataRepository
) : TagStatusNoLiveViewModel() {

    companion object {
        const val SEND_AUTH_SUCCESS = "SendAuthSuccess"
        const val SEND_AUTH_ERROR = "SendAuthError"
    }

    /**
     * Lazy, so currentUser is read on first access and that same record is reused by every later
     * sendAuth call.
     */
    val user: UserRecord by lazy {
        currentUser
    }

    /**
     * After a success, holds only the pets that already had a tracker.
     */
    val pet = NoLiveData<List<PetRecord>>()

    fun sendAuth(googleAuth: Long, pets: List<PetRecord>) {
        viewModelScope.launch {
            // Runs before any request, so the history is saved even if both requests fail;
            // repeated pids collapse into one set entry.
            bindPetDataRepository.updateUserSendAuthHistory(user, pets.asSequence().map { it.pid }.toHashSet())
            // Pets without a tracker still have to be created after the auth request
            val petsToCreate = pets.filter { !it.hasTracker() }
            val response = suspendRequest {
                bindPetDataRepository.createFriendByOwner(user, googleAuth)
            }
            // A response that is neither Content nor Error ends the call without emitting success
            // or error.
            if (response !is HttpResponse.Content) {
                if (response is HttpResponse.Error) {
                    errorLiveData.setValue(TagThrowable(SEND_AUTH_ERROR, response.error))
                }
                return@launch
            }
            if (petsToCreate.isEmpty()) {
                successLiveData.setValue(TagSuccess(SEND_AUTH_SUCCESS))
                this@SendAuthViewModel.pet.setValue(pets.filter { it.hasTracker() })
                return@launch
            }
            // The value returned by the friend request is passed on as the identifier for pet
            // creation.
            val largePid = response.value
            val createPetResponse = suspendRequest {
                bindPetDataRepository.createPetByOwner(user, largePid, petsToCreate)
            }
            if (createPetResponse is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(SEND_AUTH_SUCCESS))
                this@SendAuthViewModel.pet.setValue(pets.filter { it.hasTracker() })
            } else if (createPetResponse is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(SEND_AUTH_ERROR, createPetResponse.error))
            }
        }
    }

}
