/*
 * Handles the user's answer to an incoming location-share request by accepting or rejecting it
 * through the share-location repository. Each outcome is reported as a tagged event on one success
 * stream or one error stream. Accepting first ends any sharing the current user already takes part
 * in, as friend or as host, and only then calls acceptSharing. Rejecting calls rejectSharing
 * directly. Both run in viewModelScope, so pending requests are cancelled when the view model is
 * cleared.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationMsg
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.source.sharelocation.ShareLocationDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessNoLiveDataOwner
import kotlinx.coroutines.launch

class AcceptLocationShareViewModel(
    private val repository: ShareLocationDataRepository
) : ViewModel(), ITagSuccessNoLiveDataOwner, ITagErrorNoLiveDataOwner {
    /**
     * Observers use these tags to tell which action and which outcome a success or error event
     * belongs to.
     */
    companion object {
        const val ACCEPT_SUCCESS_TAG = "SuccessAcceptSharing"
        /**
         * Sent instead of ACCEPT_SUCCESS_TAG when acceptSharing returns Content whose value is
         * false.
         */
        const val ACCEPT_SUCCESS_END_TAG = "SuccessAcceptSharingEnd"
        const val ACCEPT_ERROR_TAG = "ErrorAcceptSharing"
        const val REJECT_SUCCESS_TAG = "SuccessRejectSharing"
        const val REJECT_ERROR_TAG = "ErrorRejectSharing"
    }

    /**
     * These owners hold the streams that the two getters below expose.
     */
    private val successOwner = TagSuccessNoLiveDataOwner()
    private val errorOwner = TagErrorNoLiveDataOwner()

    /**
     * The user is read once, on first access, and reused by every later request from this view
     * model.
     */
    private val userLazy = lazy {
        com.rallavex.pawfit.ext.currentUser
    }
    private val currentUser get() = userLazy.value

    override fun getErrorLiveData(): NoLiveData<TagThrowable?> = errorOwner.errorLiveData

    override fun getSuccessLiveData(): NoLiveData<TagSuccess?> = successOwner.successLiveData

    /**
     * 接受对方的共享位置请求
     */
    fun accept(shareLocationMsg: ShareLocationMsg, acceptFriend: Boolean) {
        viewModelScope.launch() {
            // When acceptFriend is false, no position is sent (null). When it is true but no
            // device location is known, (0.0, 0.0) is sent.
            val latLng = if (acceptFriend) {
                App.instance.deviceLocation?.latLng ?: ILatLng(0.0, 0.0)
            } else {
                null
            }
            // 先结束当前已有的位置共享
            val currentStatus = currentUser.shareLocationStatus.status
            if (currentStatus is ShareLocationStatus.Status.Friend) {
                val deleteResponse = suspendRequest {
                    repository.stopBeShared(currentUser)
                }
                // A failed stop reports an ACCEPT_ERROR_TAG error and returns, so acceptSharing
                // does not run.
                if (deleteResponse is HttpResponse.Error) {
                    errorLiveData.setValue(TagThrowable(ACCEPT_ERROR_TAG, deleteResponse.error))
                    return@launch
                }
            } else if (currentStatus is ShareLocationStatus.Status.Host) {
                val deleteResponse = suspendRequest {
                    repository.stopSharing(currentUser, currentStatus.hostUid)
                }
                if (deleteResponse is HttpResponse.Error) {
                    errorLiveData.setValue(TagThrowable(ACCEPT_ERROR_TAG, deleteResponse.error))
                    return@launch
                }
            }
            val response = suspendRequest {
                repository.acceptSharing(currentUser, shareLocationMsg, acceptFriend, latLng)
            }
            // For example, Content(true) emits ACCEPT_SUCCESS_TAG and Content(false) emits
            // ACCEPT_SUCCESS_END_TAG. A response that is neither Content nor Error emits nothing.
            if (response is HttpResponse.Content) {
                if (response.value) {
                    successLiveData.setValue(TagSuccess(ACCEPT_SUCCESS_TAG))
                } else {
                    successLiveData.setValue(TagSuccess(ACCEPT_SUCCESS_END_TAG))
                }
            } else if (response is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(ACCEPT_ERROR_TAG, response.error))
            }
        }
    }

    fun reject(shareLocationMsg: ShareLocationMsg) {
        viewModelScope.launch() {
            val response = suspendRequest {
                repository.rejectSharing(currentUser, shareLocationMsg)
            }
            // Any Content counts as a rejection success, whatever value it carries.
            if (response is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(REJECT_SUCCESS_TAG))
            } else if (response is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(REJECT_ERROR_TAG, response.error))
            }
        }
    }

}
