/*
 * Runs walk-sharing requests against the repository and reports each outcome as a tagged event
 * rather than returning data. Each request launches in viewModelScope, goes through
 * suspendRequest, and maps HttpResponse.Error to a TagThrowable and HttpResponse.Content to a
 * TagSuccess. Observers tell the operations apart by the tag constants, using the two event
 * streams exposed from the owner fields.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessNoLiveDataOwner
import kotlinx.coroutines.launch

class ShareWalkViewModel(private val repository: PawfitWalkDataRepository) : ViewModel(), ITagSuccessNoLiveDataOwner,
    ITagErrorNoLiveDataOwner {

    private val successOwner = TagSuccessNoLiveDataOwner()
    private val errorOwner = TagErrorNoLiveDataOwner()
    /**
     * Resolved on the first request and kept for this ViewModel's lifetime, so later changes to
     * currentUser are not seen here.
     */
    private val user: UserRecord by lazy {
        currentUser
    }

    /**
     * Each operation has a success tag and an error tag, which observers match against.
     */
    companion object {
        const val SUCCESS_UPDATE_SHARE = "SuccessUpdateShare"
        const val ERROR_UPDATE_SHARE = "ErrorUpdateShare"
        const val SUCCESS_LIST_SHARE = "SuccessListShare"
        const val ERROR_LIST_SHARE = "ErrorListShare"
    }

    override fun getErrorLiveData(): NoLiveData<TagThrowable> = errorOwner.errorLiveData
    override fun getSuccessLiveData(): NoLiveData<TagSuccess> = successOwner.successLiveData

    /**
     * Only completion is signalled; the Content payload is not forwarded, so the screen must get
     * the share list by another path.
     */
    fun listWalkShare(walk: PawfitWalkRecord) {
        viewModelScope.launch {
            when (val response = suspendRequest { repository.listWalkShare(user, walk) }) {
                is HttpResponse.Error -> errorLiveData.setValue(TagThrowable(ERROR_LIST_SHARE, response.error))
                is HttpResponse.Content -> successLiveData.setValue(TagSuccess(SUCCESS_LIST_SHARE))
            }
        }
    }

    /**
     * Both lists pair a pet with the friends to add or remove for this walk.
     */
    fun updateShare(
        walkId: Long,
        appendPairs: List<Pair<IWalkPet, List<WalkFriendRecord>>>,
        removePairs: List<Pair<IWalkPet, List<WalkFriendRecord>>>,
    ) {
        // With nothing to add or remove, success is posted at once, without a coroutine or network
        // call.
        if (appendPairs.isEmpty() && removePairs.isEmpty()) {
            successLiveData.setValue(TagSuccess(SUCCESS_UPDATE_SHARE))
            return
        }

        viewModelScope.launch {
            when (val response = suspendRequest {
                repository.updateLiveShareForFriends(
                    user, walkId, appendPairs, removePairs
                )
            }) {
                is HttpResponse.Error -> errorLiveData.setValue(TagThrowable(ERROR_UPDATE_SHARE, response.error))
                is HttpResponse.Content -> successLiveData.setValue(TagSuccess(SUCCESS_UPDATE_SHARE))
            }
        }
    }
}
