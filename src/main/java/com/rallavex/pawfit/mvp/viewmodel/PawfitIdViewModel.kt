/*
 * Sends a Pawfit ID change for the current user through the repository on the view model's
 * coroutine scope. It reports the outcome by posting a tagged error or success object to the
 * LiveData inherited from the base class. Observers sharing those LiveData tell this request apart
 * by the companion tags.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusStickyNoLiveViewModel
import kotlinx.coroutines.launch

class PawfitIdViewModel(
    private val userDataRepository: UserDataRepository,
) : TagStatusStickyNoLiveViewModel() {

    /**
     * Resolved once, on the first updatePawfitId call, then reused for every later call on this
     * view model.
     */
    private val user by lazy { AppUser.getCurrentUser() }

    fun updatePawfitId(pawfitId: String) {
        viewModelScope.launch {
            // suspendRequest turns the repository call into an HttpResponse, and each of its Error
            // and Content cases is handled below.
            when (val data = suspendRequest { userDataRepository.updatePawfitId(user, pawfitId) }) {
                is HttpResponse.Error -> {
                    errorLiveData.setValue(
                        TagThrowable(
                            updateErrorTag,
                            data.error
                        )
                    )
                }
                is HttpResponse.Content -> {
                    // The response body is discarded; observers only receive the success tag.
                    successLiveData.setValue(
                        TagSuccess(
                            updateSuccessTag
                        )
                    )
                }
            }
        }
    }

    companion object {
        const val updateSuccessTag = "UpdatePawfitIdSuccess"
        const val updateErrorTag = "UpdatePawfitIdError"
    }
}
