/*
 * Handles removing pet sharing and renaming invitees for the current user, running each repository
 * call on viewModelScope. Both removeSharing overloads follow one path: they send the change and
 * wait for the response. On a content response they mark the user for a friends refresh, reload
 * the walk friends, then post a tagged success. On an error response they post a tagged failure
 * carrying the error. The companion tags let observers of the shared live data tell these results
 * apart.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusStickyNoLiveViewModel
import kotlinx.coroutines.launch

class InviteeManagerViewModel(
    private val userDataRepository: UserDataRepository,
    private val petDataRepository: PetDataRepository,
    private val pawfitWalkDataRepository: PawfitWalkDataRepository
) : TagStatusStickyNoLiveViewModel() {

    /**
     * Resolved on first access to user, so every later call in this view model works on the same
     * UserRecord instance.
     */
    private val userLazy = lazy {
        currentUser
    }

    private val user: UserRecord
        get() = userLazy.value

    /**
     * This overload is for an invitee's own shared pet, identified only by its pid. The other
     * overload takes the owner's pet and the chosen invitee.
     */
    fun removeSharing(pet: InviteePetRecord, disable: Boolean) {
        viewModelScope.launch {
            val response = petDataRepository.updatePetFlags(user, pet.pid, disable, true)
                .toSuspendRequest()

            when (response) {
                is HttpResponse.Content -> {
                    user.isNeedToRefreshFriends = true
                    // Reload the walk friends after the sharing has changed
                    suspendRetryScope {
                        pawfitWalkDataRepository.listFriends(user)
                    }
                    // Posted only after the friends reload block returns, so observers see success
                    // after the walk friends have been requested again.
                    successLiveData.setValue(TagSuccess(REMOVE_INVITEE_SUCCESS))
                }
                is HttpResponse.Error -> {
                    // Both overloads use the same REMOVE_INVITEE_FAIL tag, so observers cannot
                    // tell from the tag which overload failed.
                    errorLiveData.setValue(TagThrowable(REMOVE_INVITEE_FAIL, response.error))
                }
            }
        }
    }

    fun removeSharing(pet: PetRecord, invitee: InviteeRecord, disable: Boolean) {
        viewModelScope.launch {
            val response = petDataRepository.setInviteePermission(user, pet, invitee, disable)
                .toSuspendRequest()

            when (response) {
                is HttpResponse.Content -> {
                    user.isNeedToRefreshFriends = true
                    // Reload the walk friends after the sharing has changed
                    suspendRetryScope {
                        pawfitWalkDataRepository.listFriends(user)
                    }
                    successLiveData.setValue(TagSuccess(REMOVE_INVITEE_SUCCESS))
                }
                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(REMOVE_INVITEE_FAIL, response.error))
                }
            }
        }
    }

    fun updateInviteeNickname(invitee: InviteeRecord, name: String) {
        viewModelScope.launch {
            // The response is awaited but not inspected, so no tagged success or error is posted
            // for a rename.
            userDataRepository.acceptInvitation(invitee, name)
                .toSuspendRequest()
        }
    }

    companion object {
        const val REMOVE_INVITEE_SUCCESS = "RemoveInviteeSuccess"
        const val REMOVE_INVITEE_FAIL = "RemoveInviteeFail"
    }

}
