/*
 * Sends a request to switch a tracker's firmware auto update on or off for a pet, then reports the
 * outcome through the inherited success and error live data. Each result is tagged with one of the
 * companion constants. The user is resolved once, on the first call, and reused for every later
 * request.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class AutomaticUpgradeViewModel(
    private val trackerRepository: P3TrackerRepository
): TagStatusNoLiveViewModel() {

    /**
     * currentUser is read on the first setFirmwareAutoUpdate call and kept afterwards, so this
     * instance never sees a later change of current user.
     */
    private val user: UserRecord by lazy {
        currentUser
    }

    companion object {
        /**
         * The tags let observers of the shared successLiveData and errorLiveData tell this
         * operation's results apart.
         */
        const val SUCCESS_TAG = "SetFirmwareAutoUpdateSuccess"
        const val ERROR_TAG = "SetFirmwareAutoUpdateError"
    }

    fun setFirmwareAutoUpdate(pet: PetRecord, tracker: TrackerRecord, enable: Boolean) {
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            val response =
                suspendRequest { trackerRepository.setFirmwareAutoUpdate(user, pet, tracker, enable) }
            // Any response that is neither Content nor Error sets neither live data.
            if (response is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(SUCCESS_TAG))
            }
            else if (response is HttpResponse.Error){
                errorLiveData.setValue(TagThrowable(ERROR_TAG,response.error))
            }
        }
    }
}
