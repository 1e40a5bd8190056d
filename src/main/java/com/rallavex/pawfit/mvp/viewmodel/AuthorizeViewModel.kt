/*
 * Decides whether a login authorization can be offered and publishes it as a UserAuth, or as null,
 * on userAuthLiveData. With tracking enabled and an in-memory current user, that user is published
 * at once. Otherwise a stored user record is looked up by the last refresh time. When map
 * auto-refresh is on, that record is checked with the server before it is published.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.UserAuth
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingle

class AuthorizeViewModel(

    private val recordDataRepository: RecordDataRepository,

    private val userDataRepository: UserDataRepository

) : TagStatusNoLiveViewModel() {

    val userAuthLiveData = NoLiveData<UserAuth?>()

    fun checkLoginStatus() {
        viewModelScope.launch {
            if (App.instance.isTrackingEnabled) {
                val user = AppUser.getCurrentUser()
                if (user != null) {
                    userAuthLiveData.setValue(UserAuth.fromRecord(user))
                    return@launch
                }
            }
            val lastRefreshTime = recordDataRepository.getLastRefreshTime()
            // A failed lookup is treated as having no user
            val user = runCatching {
                // awaitSingle throws when the source emits nothing, so an empty lookup and a
                // failing lookup both become null here.
                userDataRepository.getUserRecord(lastRefreshTime).toObservable().awaitSingle()
            }.getOrNull()
            // The lookup above runs even when auto-refresh is off, and its result is then dropped.
            when (recordDataRepository.isMapAutoRefresh()) {
                true -> when (user) {
                    // With auto-refresh on but no stored user, nothing is published at all.
                    null -> Unit
                    // The stored session is checked with the server before the link is offered.
                    else -> when (val request = suspendRequest {
                        userDataRepository.validateSession(
                            user
                        )
                    }) {
                        is HttpResponse.Error -> {
                            userAuthLiveData.setValue(null)
                        }
                        is HttpResponse.Content -> {
                            userAuthLiveData.setValue(UserAuth.fromRecord(user))
                        }
                    }
                }
                // With auto-refresh off, null is published even when a stored user was found.
                false -> userAuthLiveData.setValue(null)
            }
        }
    }
}
