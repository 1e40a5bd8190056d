/*
 * Sends a location-cache request for one pet in viewModelScope, then sets the dog-walk flag in
 * that pet's tracker extras. The user is read once, when the view model is built.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import kotlinx.coroutines.launch
import java.util.Objects

class LocationCacheViewModel(
    private val repository: TrackDataRepository
) : ViewModel() {

    private val user = AppUser.getCurrentUser()

    fun queryLocationCache(pet: BasePetRecord) {
        viewModelScope.launch {
            // the request is executed here
            val response = repository.queryLocationCache(user, pet).toSuspendRequest()
            // Runs only after the request returns, and sets the flag whatever the response was.
            pet.takeIf { Objects.nonNull(it) }?.trackerExtras?.isDogWalk = true
        }
    }

}
