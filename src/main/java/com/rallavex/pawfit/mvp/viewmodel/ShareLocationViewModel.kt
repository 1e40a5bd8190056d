/*
 * Drives the location-sharing actions of a screen: starting to share with friends, removing one
 * friend from a share, and stopping sharing altogether. Each public action launches a coroutine in
 * viewModelScope and calls ShareLocationDataRepository through suspendRequest. It then turns the
 * HttpResponse into a TagSuccess or TagThrowable posted on one of two NoLiveData channels. The
 * cached user's shareLocationStatus (None, Host or Friend) decides which repository call runs, and
 * observers tell the outcomes apart by the tag strings in the companion object.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getDeviceLatLng
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.sharelocation.ShareLocationDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessNoLiveDataOwner
import kotlinx.coroutines.launch
import com.rallavex.pawfit.service.ShareLocationDeviceService

class ShareLocationViewModel(
    private val shareLocationDataRepository: ShareLocationDataRepository
) : ViewModel(), ITagSuccessNoLiveDataOwner, ITagErrorNoLiveDataOwner {

    /**
     * Tag strings carried by TagSuccess and TagThrowable; an observer matches on them to know
     * which action succeeded or failed.
     */
    companion object {
        const val TAG = "ShareLocationTag"
        const val SUCCESS_SHARE_TO_FRIEND = "SuccessShareToFriend"
        const val FAIL_SHARE_TO_FRIEND = "FailShareToFriend"
        const val ERROR_START_SHARED = "ErrorStartShared"
        const val ERROR_CANNOT_SHARE = "ErrorCannotShare"
        const val SUCCESS_STOP_SHARING = "SuccessStopSharing"
        const val FAIL_STOP_SHARING = "FailStopSharing"
        const val SUCCESS_STOP_FRIEND_SHARING = "SuccessStopFriendSharing"
        const val FAIL_STOP_FRIEND_SHARING = "FailStopFriendSharing"
    }

    /**
     * Success and error results are posted through these two owners, whose channels the two
     * getters below hand out.
     */
    private val successOwner = TagSuccessNoLiveDataOwner()
    private val errorOwner = TagErrorNoLiveDataOwner()
    /**
     * currentUser is read on first access and then kept for the life of the ViewModel, so every
     * action reads its status from that same user object.
     */
    private val userLazy = lazy { currentUser }
    private val user by userLazy

    override fun getErrorLiveData(): NoLiveData<TagThrowable> = errorOwner.errorLiveData

    override fun getSuccessLiveData(): NoLiveData<TagSuccess> = successOwner.successLiveData

    fun sendFriendShareMsg(friends: List<WalkFriendRecord>) {
        // Sharing may only begin when isNotFriend() holds; otherwise ERROR_CANNOT_SHARE is posted
        // with a bare Throwable and no coroutine is started.
        if (!user.shareLocationStatus.isNotFriend()) {
            errorLiveData.setValue(TagThrowable(ERROR_CANNOT_SHARE, Throwable()))
            return
        }
        viewModelScope.launch {
            // With status None, sharing is first started from the device's current position before
            // friends are added; with Host that step is skipped and friends are added to the
            // running share directly.
            when (user.shareLocationStatus.status) {
                is ShareLocationStatus.Status.None -> {
                    suspendRequest {
                        shareLocationDataRepository.startSharing(user, getDeviceLatLng())
                    }.let {
                        if (it is HttpResponse.Error) {
                            errorLiveData.setValue(TagThrowable(ERROR_START_SHARED, it.error))
                            // A failed start ends the coroutine here, so setSharing never runs
                            // after startSharing has returned an error.
                            return@launch
                        }
                    }
                }

                is ShareLocationStatus.Status.Friend -> {
                    // The status is checked again inside the coroutine, and a Friend status is
                    // rejected under the same tag as the check above.
                    errorLiveData.setValue(TagThrowable(ERROR_CANNOT_SHARE, Throwable()))
                    return@launch
                }

                else -> {}
            }

            suspendRequest {
                shareLocationDataRepository.setSharing(user, friends)
            }.let {
                // A response that is neither Error nor Content posts nothing on either channel.
                if (it is HttpResponse.Error) {
                    errorLiveData.setValue(TagThrowable(FAIL_SHARE_TO_FRIEND, it.error))
                } else if (it is HttpResponse.Content) {
                    successLiveData.setValue(TagSuccess(SUCCESS_SHARE_TO_FRIEND))
                }
            }
        }
    }

    /** A friend picked in the share dialog gets the location shared with them. */
    fun handleWalkFriend(friend: WalkFriendRecord) = sendFriendShareMsg(listOf(friend))

    fun stopFriendSharing(friend: WalkFriendRecord) {
        viewModelScope.launch {
            val status = user.shareLocationStatus.status
            // Only a host may remove a friend from the share; any other status returns without
            // posting any result.
            if (status !is ShareLocationStatus.Status.Host) return@launch
            suspendRequest {
                // hostUid is read from the Host status, which the check above has smart-cast.
                shareLocationDataRepository.stopFriendSharing(user, status.hostUid, friend)
            }.let {
                if (it is HttpResponse.Content) {
                    successLiveData.setValue(TagSuccess(SUCCESS_STOP_FRIEND_SHARING))
                } else if (it is HttpResponse.Error) {
                    errorLiveData.setValue(TagThrowable(FAIL_STOP_FRIEND_SHARING, it.error))
                }
            }
        }

    }

    fun stopSharing() {
        viewModelScope.launch {
            val status = user.shareLocationStatus.status
            // Host ends its own share by hostUid, while Friend leaves the share it receives
            // through stopBeShared; both report under the same SUCCESS_STOP_SHARING and
            // FAIL_STOP_SHARING tags, and any other status posts nothing.
            val response = when (status) {
                is ShareLocationStatus.Status.Host -> {
                    suspendRequest {
                        shareLocationDataRepository.stopSharing(user, status.hostUid)
                    }
                }

                is ShareLocationStatus.Status.Friend -> {
                    suspendRequest {
                        shareLocationDataRepository.stopBeShared(user)
                    }
                }

                else -> return@launch
            }

            if (response is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(SUCCESS_STOP_SHARING))
            } else if (response is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(FAIL_STOP_SHARING, response.error))
            }
        }

    }

    /** A friend's new location makes the sharing service run its location update at once. */
    fun refresh() = ShareLocationDeviceService.requestOneShot()
}
