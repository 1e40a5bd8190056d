/*
 * Deletes a walk friend through the walk data repository and reports the outcome. deleteWalkFriend
 * runs the repository call in a coroutine, then routes the HttpResponse: Unit goes to liveData on
 * success and the error value goes to liveData2. Both holders come from the delegated owner
 * objects.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.ErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.IErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ISuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.SuccessNoLiveDataOwner
import kotlinx.coroutines.launch

class DeleteWalkFriendViewModel(
    private val pawfitWalkDataRepository: PawfitWalkDataRepository
) : ViewModel(),
    ISuccessNoLiveDataOwner by SuccessNoLiveDataOwner(),
    IErrorNoLiveDataOwner by ErrorNoLiveDataOwner() {

    /**
     * This is read once, when the view model is built, and every later delete reuses this same
     * user.
     */
    private val user = currentUser

    fun deleteWalkFriend(friend: WalkFriendRecord) {
        // viewModelScope cancels the request if the view model is cleared, and then nothing is
        // posted to either holder.
        viewModelScope.launch {
            suspendRequest {
                pawfitWalkDataRepository.deleteFriend(user, friend)
            }.let {
                when (it) {
                    is HttpResponse.Content -> liveData.setValue(Unit)
                    is HttpResponse.Error -> liveData2.setValue(it.error)
                }
            }
        }
    }


}
