/*
 * Loads one pet's walk report details for sharing and publishes the outcome through three
 * NoLiveData holders: the pet, a success tag and an error tag. queryPetReport runs in
 * viewModelScope and chooses one of two repository queries, depending on whether petId matches one
 * of the current user's pets. On Content it fills the pet holder before the success tag; on Error
 * only the error tag is set.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WalkReportPet
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessNoLiveDataOwner
import kotlinx.coroutines.launch

/**
 * Implements both owner interfaces by delegating to the private owner instances below.
 */
class ShareReportViewModel(private val repository: PawfitWalkDataRepository) : ViewModel(),
    ITagSuccessNoLiveDataOwner, ITagErrorNoLiveDataOwner {

    private val successOwner = TagSuccessNoLiveDataOwner()

    private val errorOwner = TagErrorNoLiveDataOwner()


    override fun getErrorLiveData(): NoLiveData<TagThrowable> {
        return errorOwner.getErrorLiveData()
    }

    override fun getSuccessLiveData(): NoLiveData<TagSuccess> {
        return successOwner.getSuccessLiveData()
    }


    /**
     * Resolved on first access, which happens inside queryPetReport's coroutine; later queries
     * reuse that same user object.
     */
    val user by lazy {
        AppUser.getCurrentUser()
    }

    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getWalkPetLiveData below.
     */
    @get:JvmName("walkPetLiveDataValue") val walkPetLiveData = NoLiveData<IWalkPet>()

    fun getWalkPetLiveData(): NoLiveData<IWalkPet> {
        return walkPetLiveData
    }

    /**
     * @param selectedPetId    selected pet.
     * @param petId the pet from user.
     */
    fun queryPetReport(extraId: Long, selectedPetId: Long, petId: Long) {
        viewModelScope.launch {
            // A null match sends the query to the by-id branch, which uses selectedPetId and never
            // uses petId.
            val pet = user.pets.find { it.pid == petId }
            val response: HttpResponse<IWalkPet> = if (pet != null) {
                suspendRequest {
                    val walkPet = WalkReportPet(pet)
                    // The selected id travels inside walkExtras because querySelectedPetInfo takes
                    // only the wrapped pet and extraId.
                    walkPet.walkExtras.selectedPetId = selectedPetId
                    repository.querySelectedPetInfo(user, walkPet, extraId)
                }
            } else {
                // The pet is not one of the user's own pets, so query it by id
                suspendRequest {
                    repository.querySelectedPetInfoById(user, selectedPetId, extraId)
                }
            }

            when (response) {
                is HttpResponse.Content -> {
                    // The pet is published before the success tag, so a success observer can read
                    // it.
                    getWalkPetLiveData().setValue(response.value)
                    getSuccessLiveData().setValue(TagSuccess(SUCCESS_TAG))
                }

                is HttpResponse.Error -> {
                    // walkPetLiveData is left untouched here and keeps any earlier value.
                    getErrorLiveData().setValue(TagThrowable(ERROR_TAG, response.error))
                }
            }
        }

    }

    companion object {
        const val SUCCESS_TAG = "QueryShareReportPetSuccess"
        const val ERROR_TAG = "QueryShareReportPetError"
    }
}
