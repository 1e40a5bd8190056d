/*
 * Accepts or declines a walk friend request for the current user through the repository, then
 * reports the outcome to observers through two channels: Unit on success and the Throwable on
 * error. Both requests run in sequence on viewModelScope, so they are cancelled when the ViewModel
 * is cleared.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FriendRequestMessage
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.IErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ISuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.SuccessNoLiveDataOwner
import kotlinx.coroutines.launch

class AcceptWalkFriendViewModel(
    private val pawfitWalkDataRepository: PawfitWalkDataRepository
) : ViewModel(), IErrorNoLiveDataOwner, ISuccessNoLiveDataOwner {

    private val errorOwner = ErrorNoLiveDataOwner()

    private val successOwner = SuccessNoLiveDataOwner()

    override fun getLiveData(): NoLiveData<Unit> = successOwner.liveData

    override fun getLiveData2(): NoLiveData<Throwable> = errorOwner.liveData2

    /**
     * The current user is read once, when the ViewModel is created, and every later request uses
     * that same user object.
     */
    private val user = AppUser.getCurrentUser()

    fun acceptFriend(message: FriendRequestMessage, isAccept: Boolean) {
        viewModelScope.launch {
            val response = suspendRequest {
                pawfitWalkDataRepository.acceptFriendRequest(user, message, isAccept)
            }
            // The friend list is fetched whether or not the accept call failed, and its result is
            // dropped. This happens before the accept outcome is reported.
            suspendRequest {
                // 拉取friend列表
                pawfitWalkDataRepository.listFriends(user)
            }
            when (response) {
                is HttpResponse.Error -> {
                    liveData2.setValue(response.error)
                }
                is HttpResponse.Content -> {
                    // 将 id 加入好友列表
                    user.friendIds.add(message.senderId)
                    // The sender's id is added to the local list before listeners are told about
                    // the change.
                    user.callChangeWalkFriendsId()
                    liveData.setValue(Unit)
                }
            }
        }
    }

}
