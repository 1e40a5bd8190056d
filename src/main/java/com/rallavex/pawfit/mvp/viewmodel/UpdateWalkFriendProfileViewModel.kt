/*
 * Sends a walk friend's new image URL, or a map of changed profile fields, to the walk repository
 * for the current user, each in a coroutine of the view model's scope. Each result becomes a
 * tagged event on the inherited success or error live data, so one observer can tell which update
 * finished and how.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class UpdateWalkFriendProfileViewModel(private val repository: PawfitWalkDataRepository): TagStatusNoLiveViewModel() {

    /**
     * The tags pair each action with its outcome: image or profile, success or error.
     */
    companion object {
        const val profileSuccessTag = "UpdateWalkFriendProfileSuccess"
        const val profileErrorTag = "UpdateWalkFriendProfileError"
        const val imageSuccessTag = "UpdateWalkFriendImageSuccess"
        const val imageErrorTag = "UpdateWalkFriendImageError"
    }

    /**
     * Read once when the view model is built, so every request from this instance uses that user
     * even if the shared value later changes.
     */
    val currentUser: UserRecord = com.rallavex.pawfit.ext.currentUser

    fun updateWalkFriendImage(friend: WalkFriendRecord, imageUrl: String){
        viewModelScope.launch {
            val result = suspendRequest { repository.updateWalkFriendImage(currentUser, friend, imageUrl) }
            // A result that is neither Error nor Content posts nothing.
            if (result is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(imageErrorTag, result.error))
            } else if (result is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(imageSuccessTag))
            }
        }
    }

    /**
     * The map goes to the repository as given, with no checks here.
     */
    fun updateWalkFriendProfile(friend: WalkFriendRecord, updateMap: HashMap<String, Any>){
        viewModelScope.launch {
            val result = suspendRequest { repository.updateWalkFriend(currentUser, friend, updateMap) }
            if (result is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(profileErrorTag, result.error))
            } else if (result is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(profileSuccessTag))
            }
        }
    }


}
