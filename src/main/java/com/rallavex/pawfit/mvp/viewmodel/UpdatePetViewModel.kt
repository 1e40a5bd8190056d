/*
 * Updates a pet's profile or photo through the repository and reports each result as a tagged
 * event on one success stream and one error stream, both kept in the owner objects this view model
 * delegates to. Observers tell the two operations apart by the tag constants in the companion.
 * When a profile update changes the weight, the pet is given at least one body record before
 * success is posted.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PetBodyInfo
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessNoLiveDataOwner
import kotlinx.coroutines.launch

class UpdatePetViewModel(
    private val petDataRepository: PetDataRepository,
    private val neoPetDataRepository: NeoPetDataRepository,
) : ViewModel(), ITagErrorNoLiveDataOwner, ITagSuccessNoLiveDataOwner {

    private val tagErrorOwner = TagErrorNoLiveDataOwner()
    private val tagSuccessOwner = TagSuccessNoLiveDataOwner()
    /**
     * Read once at construction, so every update from this view model sends this same user.
     */
    private val user = AppUser.getCurrentUser()

    override fun getErrorLiveData(): NoLiveData<TagThrowable> = tagErrorOwner.errorLiveData

    override fun getSuccessLiveData(): NoLiveData<TagSuccess> = tagSuccessOwner.successLiveData

    /**
     * Both operations post to the same two streams, so observers compare these tag strings to know
     * which call finished and whether it succeeded.
     */
    companion object {
        const val UPDATE_PET_SUCCESS = "UpdatePetSuccess"
        const val UPDATE_PET_ERROR = "UpdatePetError"
        const val UPDATE_PET_PHOTO_SUCCESS = "UpdatePetPhotoSuccess"
        const val UPDATE_PET_PHOTO_ERROR = "UpdatePetPhotoError"
    }

    /**
     * 更新宠物资料；若更新了体重，同步宠物体重记录
     */
    fun updatePet(pet: PetRecord, updateMap: HashMap<String, Any>, checkWeight: Boolean = true) {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared, and no
        // event is posted after that.
        viewModelScope.launch {
            val petResponse = petDataRepository.updatePetProfile(user, pet, updateMap, checkWeight).toSuspendRequest()
            if (petResponse is HttpResponse.Content) {
                // The weight sync runs only when the caller asks for it and the map holds the
                // exact key "weight". Otherwise success is posted at once.
                if (checkWeight && updateMap.containsKey("weight")) {
                    if (pet.bodyInfoHolder.bodyInfos.isEmpty()) {
                        neoPetDataRepository.suspendListPetBodyRecord(user, pet)
                    }
                    // The list is checked again after the listing call, so a first record built
                    // from pet.weight and pet.targetWeight is saved only if the pet still has no
                    // body infos.
                    if (pet.bodyInfoHolder.bodyInfos.isEmpty()) {
                        suspendRetryScope {
                            neoPetDataRepository.savePetBody(
                                user, pet, PetBodyInfo.create(pet, pet.weight, pet.targetWeight)
                            )
                        }
                    }
                    // Success is posted only after the body record work above has finished.
                    successLiveData.setValue(TagSuccess(UPDATE_PET_SUCCESS))
                } else {
                    successLiveData.setValue(TagSuccess(UPDATE_PET_SUCCESS))
                }
            } else if (petResponse is HttpResponse.Error) {
                // A response that is neither Content nor Error posts no event at all.
                errorLiveData.setValue(TagThrowable(UPDATE_PET_ERROR, petResponse.error))
            }
        }
    }

    fun updatePetPhoto(pet: PetRecord, url: String) {
        viewModelScope.launch {
            val petResponse = petDataRepository.updatePetPhoto(user, pet, url).toSuspendRequest()
            if (petResponse is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(UPDATE_PET_PHOTO_SUCCESS))
            } else if (petResponse is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(UPDATE_PET_PHOTO_ERROR, petResponse.error))
            }
        }
    }

}
