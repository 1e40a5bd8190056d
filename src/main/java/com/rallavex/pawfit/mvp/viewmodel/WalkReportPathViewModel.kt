/*
 * Asks the walk repository to query path data for a list of walked pets and reports only the
 * outcome, as a tagged success or tagged error on the channels inherited from
 * TagStatusNoLiveViewModel. The response content is never posted, so observers learn completion by
 * tag alone.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class WalkReportPathViewModel(
    private val pawfitWalkDataRepository: PawfitWalkDataRepository
) : TagStatusNoLiveViewModel() {

    companion object {
        /**
         * These tag strings are all that the success events carry, so they are what tells this
         * query's events apart from others.
         */
        const val QUERY_SUCCESS_TAG = "QueryWalkReportPetsPathSuccess"
        const val QUERY_ERROR_TAG = "QueryWalkReportPetsPathError"
    }

    /**
     * Read once when the ViewModel is built, so every later query sends this same captured user
     * even if the current user changes.
     */
    private val user = AppUser.getCurrentUser()

    override fun onCleared() {
        super.onCleared()
    }

    fun queryPetsPath(pets: List<IWalkPet>) {
        // An empty list skips the request and reports success at once, so observers get the same
        // completion signal with no network call.
        if (pets.isEmpty()) {
            getSuccessLiveData().setValue(TagSuccess(QUERY_SUCCESS_TAG))
            return
        }
        // Runs in viewModelScope, so clearing the ViewModel cancels a pending request and then
        // neither tag is posted.
        viewModelScope.launch {
            suspendRequest {
                pawfitWalkDataRepository.queryPetsWalkCoors(user, pets)
            }.also { response ->
                when (response) {
                    is HttpResponse.Error -> {
                        getErrorLiveData().setValue(TagThrowable(QUERY_ERROR_TAG, response.error)
                        )
                    }

                    is HttpResponse.Content -> {
                        getSuccessLiveData().setValue(TagSuccess(QUERY_SUCCESS_TAG)
                        )
                    }
                }
            }
        }
    }
}
