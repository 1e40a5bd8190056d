/*
 * Saves a pet's set of safety-zone ids and reports the outcome through the inherited success and
 * error holders, tagging each value with one of the companion constants. updateSafetyZone reports
 * success at once when the set is unchanged. Otherwise it awaits the repository call and sends
 * Content to success, and Error with its cause to the error holder.
 */
package com.rallavex.pawfit.mvp.ui.view

import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.hasSameSafeZones
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class UpdateSafetyZoneViewModel(
    private val petDataRepository: PetDataRepository
) : TagStatusNoLiveViewModel() {

    companion object {
        const val successTag = "UpdateSafetyZoneSuccess"
        const val errorTag = "UpdateSafetyZoneError"
    }

    /**
     * Read only on the request path, so an unchanged set never touches the current user.
     */
    private val user: UserRecord by lazy(AppUser::getCurrentUser)

    fun updateSafetyZone(pet: PetRecord, safezones: HashSet<Long>) {
        viewModelScope.launch {
            // Nothing changed: report success without a request
            if (pet.hasSameSafeZones(safezones)) {
                successLiveData.setValue(TagSuccess(successTag))
                return@launch
            }
            val source = petDataRepository.updatePetSharedUsers(user, pet, safezones)
            // Suspends the coroutine until the request finishes, then yields the response that is
            // matched below.
            val response = source.toSuspendRequest()
            when (response) {
                is HttpResponse.Content -> successLiveData.setValue(TagSuccess(successTag))
                is HttpResponse.Error -> errorLiveData.setValue(
                    TagThrowable(errorTag, response.error)
                )
            }
        }
    }
}
