/*
 * Sends walk-pet create, update and image-update requests through the repository on viewModelScope
 * and publishes each outcome to a NoLiveData holder. Every request runs in its own coroutine with
 * the current user. Failures go to the shared errorLiveData, and successes go to the new record,
 * the update flag or the image-check flag.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetRegisterData
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.IErrorNoLiveDataOwner
import kotlinx.coroutines.launch

/**
 * errorLiveData, used by all three requests, comes from the delegated ErrorNoLiveDataOwner, which
 * is created once per view model.
 */
class CreateWalkPetViewModel(private val pawfitWalkDataRepository: PawfitWalkDataRepository) : ViewModel(),
    IErrorNoLiveDataOwner by ErrorNoLiveDataOwner() {

    /**
     * The JvmName is required because the property's default JVM getter would clash with the
     * explicit getWalkPetLiveData() below; the same applies to the two holders that follow.
     */
    @get:JvmName("walkPetLiveDataValue") val walkPetLiveData = NoLiveData<WalkFriendPetRecord>()

    @get:JvmName("updateLiveDataValue") val updateLiveData = NoLiveData<Boolean>()

    @get:JvmName("imageCheckLiveDataValue") val imageCheckLiveData = NoLiveData<Boolean>()

    fun checkWalkPetImage(walkPet: WalkFriendPetRecord, imageUrl : String) {
        // A pet that already has an image is reported as checked right away
        walkPet.image?.let{
            // An empty string does not count as an image, so nothing is posted early in that case.
            if(it.isNotEmpty()){
                imageCheckLiveData.setValue(true)
            }
        }
        // The upload request is sent even when the pet already had an image, so observers may
        // receive true twice.
        viewModelScope.launch {
            when (val response = suspendRequest {
                pawfitWalkDataRepository.updateWalkPetImage(
                    currentUser,
                    walkPet,
                    imageUrl
                )
            }) {
                is HttpResponse.Error -> {
                    errorLiveData.setValue(response.error)
                }

                is HttpResponse.Content -> {
                    imageCheckLiveData.setValue(true)
                }
            }
        }
    }

    fun createWalkPets(walkPetRegisterData: WalkPetRegisterData) {
        viewModelScope.launch {
            when (val response = suspendRequest {
                pawfitWalkDataRepository.addWalkPet(
                    currentUser,
                    walkPetRegisterData
                )
            }) {
                is HttpResponse.Error -> {
                    errorLiveData.setValue(response.error)
                }

                is HttpResponse.Content -> {
                    // Observers receive the record built from the server's response, not the data
                    // that was submitted.
                    walkPetLiveData.setValue(response.value)
                }
            }
        }
    }

    /**
     * These getters return the same holder instances as the properties.
     */
    fun getImageCheckLiveData(): NoLiveData<Boolean> {
        return imageCheckLiveData
    }

    fun getWalkPetLiveData(): NoLiveData<WalkFriendPetRecord> {
        return walkPetLiveData
    }

    fun getUpdateLiveData(): NoLiveData<Boolean> {
        return updateLiveData
    }

    fun updateWalkPets(
        walkPet: WalkFriendPetRecord,
        registerData: WalkPetRegisterData
    ){
        viewModelScope.launch {
            when (val response = suspendRequest {
                pawfitWalkDataRepository.updateWalkPet(
                    currentUser,
                    walkPet,
                    registerData
                )
            }) {
                is HttpResponse.Error -> {
                    errorLiveData.setValue(response.error)
                }

                is HttpResponse.Content -> {
                    // Only a success flag is posted here; the response value is discarded.
                    updateLiveData.setValue(true)
                }
            }
        }
    }
}
