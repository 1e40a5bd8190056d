/*
 * Lists, saves and deletes vet contacts through the pet repository, each on its own coroutine in
 * viewModelScope and on behalf of the current user. Each request goes through suspendRequest, and
 * its HttpResponse is then posted to the inherited success or error LiveData. Each post carries a
 * tag from the companion object, so one observer can tell the three operations apart. The user is
 * looked up on the first request and reused for all later ones. The calls need no fixed order, but
 * because each one launches separately, their results may arrive in any order.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.VetContactInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class VetContactViewModel : TagStatusNoLiveViewModel {

    private val petRepository: NeoPetDataRepository
    // The current user is resolved lazily on first access
    private val userLazy = lazy { currentUser }

    /**
     * Every request reads the user through this getter, so all three operations share the one
     * record cached by userLazy.
     */
    private val user: UserRecord
        get() = userLazy.value

    constructor(neoPetDataRepository: NeoPetDataRepository) : super() {
        this.petRepository = neoPetDataRepository
    }

    fun listVetContact(){
        viewModelScope.launch {
            val responseValue = suspendRequest {
                petRepository.listVetContact(user)
            }
            // Only the Error and Content results post anything, and any other HttpResponse outcome
            // leaves both LiveData untouched.
            if (responseValue is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(listErrorTag, responseValue.error))
            } else if (responseValue is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(listSuccessTag))
            }
        }
    }

    fun addOrUpdateVetContact(
        pet: PetRecord,
        oldInfo: VetContactInfo?,
        vetContactInfo: VetContactInfo
    ) {
        viewModelScope.launch {
            val responseValue = suspendRequest {
                // The repository takes the new info before oldInfo, which is the reverse of this
                // method's parameter order.
                petRepository.saveVetContact(user, pet, vetContactInfo, oldInfo)
            }
            // Content is checked first here, unlike in listVetContact, but the two branches
            // exclude each other, so the order changes nothing.
            if (responseValue is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(updateSuccessTag))
            } else if (responseValue is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(updateErrorTag, responseValue.error))
            }
        }
    }

    fun deleteVetContact(pet: PetRecord, contactInfo: VetContactInfo) {
        viewModelScope.launch {
            val responseValue = suspendRequest {
                petRepository.deleteVetContact(user, pet, contactInfo)
            }
            if (responseValue is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(deleteSuccessTag))
            } else if (responseValue is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(deleteErrorTag, responseValue.error))
            }
        }
    }

    companion object {
        const val updateSuccessTag = "UpdateVetContactSuccess"
        const val updateErrorTag = "UpdateVetContactError"
        const val deleteSuccessTag = "DeleteVetContactSuccess"
        const val deleteErrorTag = "DeleteVetContactError"
        const val listSuccessTag = "ListVetContactSuccess"
        const val listErrorTag = "ListVetContactError"
    }
}
