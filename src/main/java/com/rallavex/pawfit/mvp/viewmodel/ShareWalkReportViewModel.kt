/*
 * Sends a walk report for one pet to a list of walk friends and reports the result as a tagged
 * success or error. The error and success streams come from delegated owner objects rather than
 * from a base class. Each shareWalkReport call launches one request in viewModelScope, then posts
 * ERROR_TAG for an Error response and SUCCESS_TAG for Content.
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
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessNoLiveDataOwner
import kotlinx.coroutines.launch

class ShareWalkReportViewModel constructor(
    private val pawfitWalkDataRepository: PawfitWalkDataRepository
) : ViewModel(), ITagErrorNoLiveDataOwner by TagErrorNoLiveDataOwner(),
    ITagSuccessNoLiveDataOwner by TagSuccessNoLiveDataOwner() {

    /**
     * Taken once at construction rather than lazily, so every later call uses this same record.
     */
    private val user: UserRecord = currentUser

    fun shareWalkReport(pet: IWalkPet, friends: List<WalkFriendRecord>) {
        viewModelScope.launch {
            // suspendRequest yields an HttpResponse, which the when below splits into its Error
            // and Content cases.
            val response = suspendRequest {
                pawfitWalkDataRepository.shareWalkReport(user, pet, friends)
            }
            when (response) {
                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(ERROR_TAG, response.error))
                }

                is HttpResponse.Content -> {
                    // The Content payload is ignored, and only the tag tells observers that the
                    // share went through.
                    successLiveData.setValue(TagSuccess(SUCCESS_TAG))
                }
            }
        }
    }

    /**
     * Observers compare against these tags to tell this operation's results apart.
     */
    companion object {
        const val SUCCESS_TAG = "ShareReportSuccess"
        const val ERROR_TAG = "ShareReportError"
    }

}
