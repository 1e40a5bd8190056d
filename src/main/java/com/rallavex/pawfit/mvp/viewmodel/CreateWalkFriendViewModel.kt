/*
 * Sends walk-friend create and update requests through the repository on viewModelScope and
 * reports each outcome to observers through tagged success and error holders. Both methods wrap
 * the request in suspendRequest and branch on the HttpResponse, which is either Error or Content.
 * errorLiveData and successLiveData come from the delegated owners and are shared by both
 * operations. A successful create also publishes the returned record on walkFriendLiveData before
 * its success tag is set.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WalkFriendRegisterData
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessNoLiveDataOwner
import kotlinx.coroutines.launch

class CreateWalkFriendViewModel(
    private val pawfitWalkDataRepository: PawfitWalkDataRepository
) : ViewModel(), ITagErrorNoLiveDataOwner by TagErrorNoLiveDataOwner(),
    ITagSuccessNoLiveDataOwner by TagSuccessNoLiveDataOwner() {

    companion object {
        /**
         * The tags let observers of the shared holders tell which operation succeeded or failed.
         */
        const val CREATE_SUCCESS_TAG = "CreateWalkFriendSuccess"
        const val CREATE_ERROR_TAG = "CreateWalkFriendError"
        const val UPDATE_SUCCESS_TAG = "UpdateWalkFriendSuccess"
        const val UPDATE_ERROR_TAG = "UpdateWalkFriendError"
    }

    /**
     * Read once when the view model is built, so every request uses that user, not whoever is
     * current at call time.
     */
    private val user = AppUser.getCurrentUser()

    val walkFriendLiveData = NoLiveData<WalkFriendRecord?>()

    fun createWalkFriend(walkFriendRegisterData: WalkFriendRegisterData) {
        viewModelScope.launch {
            val value = suspendRequest {
                pawfitWalkDataRepository.createWalkFriends(user, walkFriendRegisterData)
            }
            when (value) {
                is HttpResponse.Error -> errorLiveData.setValue(TagThrowable(CREATE_ERROR_TAG, value.error))
                is HttpResponse.Content -> {
                    walkFriendLiveData.setValue(value.value)
                    successLiveData.setValue(TagSuccess(CREATE_SUCCESS_TAG))
                }
            }
        }
    }

    fun updateWalkFriend(friend: WalkFriendRecord, data: WalkFriendRegisterData) {
        viewModelScope.launch {
            val value = suspendRequest {
                // The request receives the result of comparing data against the existing friend,
                // not data itself.
                pawfitWalkDataRepository.updateWalkFriend(user, friend, data.diffFrom(friend))
            }
            when (value) {
                is HttpResponse.Error -> errorLiveData.setValue(TagThrowable(UPDATE_ERROR_TAG, value.error))
                is HttpResponse.Content -> successLiveData.setValue(TagSuccess(UPDATE_SUCCESS_TAG))
            }
        }
    }

}
