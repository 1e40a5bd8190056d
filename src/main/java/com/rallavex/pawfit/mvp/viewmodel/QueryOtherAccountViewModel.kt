/*
 * Checks whether another account exists for a given id and, if it does, loads that account's
 * profile, publishing results and failures to observable holders. Each request runs in
 * viewModelScope, so it is cancelled when the view model is cleared. Successes go to accountExists
 * or profileLiveData, and errors from every request go to the single error holder kept by
 * errorOwner. isAccountExists runs two requests in sequence, while queryAccountProfile fetches the
 * profile alone.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.OtherBaseProfile
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.IErrorNoLiveDataOwner
import kotlinx.coroutines.launch

class QueryOtherAccountViewModel(
    private val walkDataRepository: PawfitWalkDataRepository,
) : ViewModel(), IErrorNoLiveDataOwner {

    /**
     * Backs getLiveData2, so failures from both methods and both steps arrive on one holder.
     */
    private val errorOwner = ErrorNoLiveDataOwner()
    private val profileLiveData = NoLiveData<OtherBaseProfile>()
    var accountExists = NoLiveData<Boolean>()

    fun getProfile(): NoLiveData<OtherBaseProfile> {
        return profileLiveData
    }

    override fun getLiveData2(): NoLiveData<Throwable> {
        return errorOwner.getLiveData2()
    }

    /**
     * Read once when the view model is built, so every later request uses that user, even if the
     * current user changes afterwards.
     */
    val user = AppUser.getCurrentUser()

    fun isAccountExists(pawfitId: String) {
        viewModelScope.launch {
            when (val result = suspendRequest {
                walkDataRepository.queryAccountExists(user, pawfitId)
            }) {
                is HttpResponse.Error -> {
                    getLiveData2().setValue(result.error)
                }

                is HttpResponse.Content -> {
                    // Published before the profile request, so observers learn whether the account
                    // exists even when the profile fetch then fails.
                    accountExists.setValue(result.value)
                    // The profile is only fetched for an existing account
                    if (!result.value) {
                        return@launch
                    }
                    // Runs on the same coroutine only after the existence check returns true, so
                    // the two requests never overlap for one call.
                    when (val result2 = suspendRequest {
                        walkDataRepository.queryAccountProfile(user, pawfitId)
                    }) {
                        is HttpResponse.Error -> {
                            getLiveData2().setValue(result2.error)
                            return@launch
                        }

                        is HttpResponse.Content -> {
                            getProfile().setValue(result2.value)
                        }

                        else -> {

                        }
                    }
                }
                else -> {

                }
            }
        }
    }


    /**
     * Skips the existence check and publishes the profile or the error directly.
     */
    fun queryAccountProfile(pawfitId: String) {
        viewModelScope.launch {
            when (val result = suspendRequest {
                walkDataRepository.queryAccountProfile(user, pawfitId)
            }) {
                is HttpResponse.Error -> {
                    getLiveData2().setValue(result.error)
                }

                is HttpResponse.Content -> {
                    getProfile().setValue(result.value)
                }

                else -> {

                }
            }
        }
    }


}
