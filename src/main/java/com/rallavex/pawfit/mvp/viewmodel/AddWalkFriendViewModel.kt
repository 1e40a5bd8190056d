/*
 * Sends a walk-friend request for the user read at construction and reports the outcome through
 * two delegated no-LiveData holders. addFriend runs in viewModelScope, so the request is cancelled
 * if the ViewModel is cleared. An Error response posts its error to liveData2, and a Content
 * response posts Unit to liveData, so observers tell the outcomes apart by which holder fires.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.ErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.IErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ISuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.SuccessNoLiveDataOwner
import kotlinx.coroutines.launch

class AddWalkFriendViewModel(private val pawfitWalkDataRepository: PawfitWalkDataRepository)
    : ViewModel(), IErrorNoLiveDataOwner by ErrorNoLiveDataOwner(),
    ISuccessNoLiveDataOwner by SuccessNoLiveDataOwner() {

    /**
     * Read once when the ViewModel is built, so every later addFriend call sends on behalf of this
     * same user.
     */
    private val user = AppUser.getCurrentUser()

    fun addFriend(pawfitId: String, autoAccept: Boolean, petId: Long? = null) {
        viewModelScope.launch {
            when (val response = suspendRequest {
                pawfitWalkDataRepository.sendFriendRequest(user, pawfitId, autoAccept, petId)
            }) {
                is HttpResponse.Error -> {
                    liveData2.setValue(response.error)
                }
                is HttpResponse.Content -> {
                    liveData.setValue(Unit)
                }
            }
        }
    }
}
