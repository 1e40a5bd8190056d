/*
 * Registers a new pet for the current user and, on success, fetches the pet, seeds its weight
 * record and reports the outcome through tagged events. registerPet launches one coroutine that
 * awaits the registration response. A Content response runs the follow-up steps in order. An Error
 * response is posted to the delegated error holder, tagged with ERROR_EVENT_TAG. Success and error
 * holders come from the delegated owner objects, so observers tell this view model's events apart
 * by the tag strings.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PetBodyInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PetIdResp
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegister
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessNoLiveDataOwner
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class RegisterPetViewModel(
    private val petDataRepository: PetDataRepository,
    private val neoPetDataRepository: NeoPetDataRepository) : ViewModel(), ITagErrorNoLiveDataOwner by TagErrorNoLiveDataOwner(), ITagSuccessNoLiveDataOwner by TagSuccessNoLiveDataOwner() {

    companion object {
        const val SUCCESS_EVENT_TAG = "RegisterPetSuccess"
        const val ERROR_EVENT_TAG = "RegisterPetError"
    }

    /**
     * The user is captured once, when the view model is created; the registration, pet fetch and
     * weight lookup all use this instance.
     */
    private val user = AppUser.getCurrentUser()
    /**
     * JvmName keeps the property getter from clashing with the explicit getPetIdLiveData method on
     * the JVM.
     */
    @get:JvmName("petIdLiveDataValue") val petIdLiveData = NoLiveData<Long>()

    fun getPetIdLiveData(): NoLiveData<Long> {
        return petIdLiveData
    }

    fun registerPet(petRegister: PetRegister) {
        viewModelScope.launch {
            val response = petDataRepository
                .registerPet2(user, petRegister).toSuspendRequest()
            when (response) {
                is HttpResponse.Content -> {
                    // The cast assumes the registration payload is a PetIdResp; any other data
                    // type throws here inside the coroutine.
                    val petId = (response.value.data as PetIdResp).petId
                    // The fetched result is discarded; the call is awaited before the weight step,
                    // which looks the pet up through user.
                    petDataRepository.getPet(user, petId).toSuspendRequest()
                    initPetWeightRecord(petId)
                    // The pet id is posted only after the weight step completes, and the success
                    // tag is posted after it.
                    petIdLiveData.setValue(petId)
                    getSuccessLiveData().setValue(TagSuccess(SUCCESS_EVENT_TAG))
                }
                is HttpResponse.Error -> getErrorLiveData()
                    .setValue(TagThrowable(ERROR_EVENT_TAG, response.error))
            }
        }
    }

    private suspend fun initPetWeightRecord(petId: Long) {
        // If the user holds no pet with this id, no body record is added, and the caller still
        // reports success.
        val pet = user.getPetsById(petId) ?: return
        // Local body infos are reset to an empty list before the first record, built from the
        // pet's current and target weight, is sent.
        pet.bodyInfoHolder.setBodyInfos(mutableListOf())
        suspendRetryScope {
            val body = PetBodyInfo.create(pet, pet.weight, pet.targetWeight)
            neoPetDataRepository.addPetBodyRecord(user, pet, body)
        }
    }

}
