/*
 * Requests the voice of each of the current user's safety zones that the voice holder does not yet
 * contain, passing 2 to mapToAwaitAll for the batch. Each successful response posts that zone's
 * sid on voiceLiveData, which sidChanges also returns. onZonesLoaded starts the same query.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class SafetyZoneListVoiceViewModel(private val safetyZoneDataRepository: NeoSafetyZoneDataRepository)
    : TagStatusNoLiveViewModel() {

    /**
     * currentUser is read once, on first use, and that same object serves every later query.
     */
    private val user by lazy { currentUser }

    val voiceLiveData: NoLiveData<Long> = NoLiveData()

    /** [voiceLiveData] and [queryAllSafetyZoneVoices] as the zone list calls them. */
    fun sidChanges(): NoLiveData<Long> = voiceLiveData

    fun onZonesLoaded() = queryAllSafetyZoneVoices()

    fun queryAllSafetyZoneVoices() {
        // Launching in viewModelScope cancels pending requests when the view model is cleared.
        viewModelScope.launch {
            // Only zones whose voice is not held yet are requested
            user.safeZoneRecords.filter { record ->
                !user.safetyZoneVoiceHolder.containsPet(record.sid)
            }.mapToAwaitAll(2) { record ->
                val response = suspendRequest {
                    safetyZoneDataRepository.querySafetyZoneVoice(
                        user,
                        record.sid
                    )
                }
                // Only Content responses post a sid. Errors and any other response post nothing.
                if (response is HttpResponse.Content) {
                    voiceLiveData.setValue(record.sid)
                } else if (response is HttpResponse.Error) {
                    // ignore
                }
            }
        }
    }

}
