/*
 * Requests the vet contact for an invitee pet from the pet repository and reports only the
 * outcome, as a tagged success or a tagged error on the inherited status streams.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class InviteeVetContactViewModel(private val neoPetDataRepository: NeoPetDataRepository) :
    TagStatusNoLiveViewModel() {

    /**
     * Lazy, so the current user is read on the first request rather than when the view model is
     * built.
     */
    private val user by lazy {
        currentUser
    }

    companion object {
        /**
         * These tags let observers of the shared success and error streams tell this request's
         * outcome apart from others.
         */
        const val listVetContactSuccess = "ListVetContactSuccess"
        const val listVetContactError = "ListVetContactError"
    }

    fun listVetContact(inviteePet: InviteePetRecord) {
        viewModelScope.launch {
            val result = suspendRequest {
                neoPetDataRepository.getInviteeVetContact(user, inviteePet)
            }
            // A Content result posts just the success tag, and an Error result carries its
            // throwable together with the error tag.
            when (result) {
                is HttpResponse.Content -> successLiveData.setValue(TagSuccess(listVetContactSuccess))
                is HttpResponse.Error -> errorLiveData.setValue(
                    TagThrowable(
                        listVetContactError,
                        result.error
                    )
                )
            }
        }
    }
}
