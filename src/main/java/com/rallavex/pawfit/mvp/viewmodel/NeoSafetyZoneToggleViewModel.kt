/*
 * Turns a safe zone on or off for one pet by calling the pet and safe-zone repositories inside
 * viewModelScope coroutines. Each outcome is posted to the inherited successLiveData or
 * errorLiveData, tagged with one of the companion constants. Opening can take two requests in
 * order: a disabled zone is first updated to enabled, and only then added to the pet. Closing
 * takes one request that removes the zone from the pet.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class NeoSafetyZoneToggleViewModel(
    private val petRepository: PetDataRepository,
    private val safeZoneRepository: SafeZoneDataRepository
) : TagStatusNoLiveViewModel() {
    /**
     * Both toggles post to the same two LiveData, so these tags are what let an observer tell an
     * open result from a close result.
     */
    companion object {
        const val successOpenToggle = "SuccessOpenToggle"
        const val successCloseToggle = "SuccessCloseToggle"
        const val errorOpenToggle = "ErrorOpenToggle"
        const val errorCloseToggle = "ErrorCloseToggle"
    }

    /**
     * currentUser is read once, on first use, and that same record is passed to every later
     * request from this view model.
     */
    private val user: UserRecord by lazy {
        currentUser
    }

    fun closeForPet(pet: PetRecord, zone: SafeZoneRecord) {

        viewModelScope.launch {
            val response = petRepository.removeSafeZone(
                user,
                pet,
                zone.sid
            ).toSuspendRequest()
            // A response that is neither Error nor Content posts nothing.
            if (response is HttpResponse.Error) {
                errorLiveData.setValue(
                    TagThrowable(
                        errorCloseToggle,
                        response.error
                    )
                )
            } else if (response is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(successCloseToggle))
            }
        }

    }

    fun openForPet(pet: PetRecord, zone: SafeZoneRecord) {

        viewModelScope.launch {
            // A disabled zone is enabled before it is opened for the pet
            if (!zone.isEnable) {
                // The update map carries only the enable key, set to true.
                val enable = hashMapOf<String, Any>("enable" to true)
                val response = safeZoneRepository.updateSafeZone(
                    user,
                    zone,
                    enable
                ).toSuspendRequest()
                // Only an Error response halts here; any other response to the update goes on to
                // the add step.
                if (response is HttpResponse.Error) {
                    errorLiveData.setValue(
                        TagThrowable(
                            errorOpenToggle,
                            response.error
                        )
                    )
                    // Ending the coroutine here means a zone whose enable update failed is never
                    // added to the pet, and only errorOpenToggle is posted.
                    return@launch
                }
            }
            val response = petRepository.addSafeZone(
                user,
                pet,
                zone.sid
            ).toSuspendRequest()
            if (response is HttpResponse.Error) {
                errorLiveData.setValue(
                    TagThrowable(
                        errorOpenToggle,
                        response.error
                    )
                )
            } else if (response is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(successOpenToggle))
            }
        }

    }
}
