/*
 * Revokes a pet's authorization through the bind-pet repository on the view model's coroutine
 * scope, then reports the outcome on the inherited success or error holders. Each outcome is
 * tagged so observers can tell this result apart from others. The user sent with each request
 * comes from a lazily read current user.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.AuthPetHistory
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.bindpet.BindPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class AuthInfoViewModel(

    private val bindPetDataRepository: BindPetDataRepository
) : TagStatusNoLiveViewModel() {

    companion object {
        const val SUCCESS_TAG = "RevokeAuthSuccess"
        const val ERROR_TAG = "RevokeAuthError"
    }

    /**
     * Resolved on the first revoke, not at construction; later calls reuse the same record even if
     * the current user changes afterwards.
     */
    private val userLazy = lazy {
        currentUser
    }

    private val user: UserRecord
        get() = userLazy.value

    fun revokeAuth(authPetHistory: AuthPetHistory) {
        viewModelScope.launch {
            val state = suspendRequest {
                bindPetDataRepository.revokeAuth(
                    user,
                    authPetHistory
                )
            }
            when (state) {
                is HttpResponse.Content -> {
                    successLiveData.setValue(TagSuccess(SUCCESS_TAG))
                }
                is HttpResponse.Error -> {
                    // The tag is paired with the throwable carried by the failed response.
                    errorLiveData.setValue(TagThrowable(ERROR_TAG, state.error))
                }
            }
        }
    }
}
