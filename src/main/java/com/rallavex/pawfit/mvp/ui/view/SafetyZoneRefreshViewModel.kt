/*
 * Refreshes the current user's safe zones on request and reports only whether it worked, through
 * the tagged success and error live data inherited from TagStatusNoLiveViewModel. The coroutine
 * runs in viewModelScope, so it is cancelled when the view model is cleared. A Content response
 * sets TagSuccess with SUCCESS_TAG and ignores the body; an Error sets TagThrowable with ERROR_TAG
 * and the error.
 */
package com.rallavex.pawfit.mvp.ui.view

import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class SafetyZoneRefreshViewModel (private val safeZoneDataRepository: SafeZoneDataRepository) : TagStatusNoLiveViewModel(){

    companion object {

        const val SUCCESS_TAG = "RefreshSafetyZoneSuccess"

        const val ERROR_TAG = "RefreshSafetyZoneError"

    }

    /**
     * Read once when the view model is built, so every refresh uses this user even if the current
     * user changes later.
     */
    private val user = AppUser.getCurrentUser()

    fun refreshSafetyZone() {
        viewModelScope.launch {
            when (val response = safeZoneDataRepository.getSafeZones(user).toSuspendRequest()) {
                is HttpResponse.Content -> {
                    successLiveData.setValue(TagSuccess(SUCCESS_TAG))
                }
                is HttpResponse.Error ->
                    errorLiveData.setValue(TagThrowable(ERROR_TAG, response.error))
            }
        }
    }

}
