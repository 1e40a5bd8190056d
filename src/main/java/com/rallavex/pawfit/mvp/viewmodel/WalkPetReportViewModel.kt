/*
 * Sends edits to one pet's walk report, either its full marker list or its message, to the walk
 * data repository for the current user, using coroutines in the view model scope. Both update
 * methods follow one path: they wrap the repository call in suspendRequest, then post a tagged
 * success or a tagged error to the inherited live data. They share the same two tags, so an
 * observer can't tell from the tag which update finished.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class WalkPetReportViewModel(private val pawfitWalkDataRepository: PawfitWalkDataRepository) :
    TagStatusNoLiveViewModel() {

    companion object {

        const val UPDATE_SUCCESS_TAG = "UpdateWalkPetReportSuccess"
        const val UPDATE_ERROR_TAG = "UpdateWalkPetReportError"
    }

    /**
     * This is read once when the view model is built, so every later request uses that same user.
     */
    val userRecord: UserRecord = currentUser


    /**
     * The whole merged list goes to the repository, so any existing photo or video marker left out
     * of mediaMarker is removed, and an empty collection removes all media markers.
     */
    fun updateWalkPetReportMediaMarker(pet: IWalkPet, mediaMarker: Collection<WalkMarkerRecord>) {
        // Keep the non-media markers and replace the photo/video ones with the given set
        val newMarkers = pet.walkExtras.markers.asSequence()
            .filter { it.type != PawfitWalkMarkerType.PHOTO && it.type != PawfitWalkMarkerType.VIDEO }
            .toMutableList()
            .apply { addAll(mediaMarker) }
        // Markers are sorted by ascending time, and lists of zero or one need no sort. For
        // example, markers at 30 and 10 plus a new photo at 20 become 10, 20, 30.
        if (newMarkers.size > 1) {
            newMarkers.sortBy { it.time }
        }
        viewModelScope.launch {
            when (val response = suspendRequest {
                pawfitWalkDataRepository.updatePetReportMarker(
                    userRecord,
                    pet,
                    newMarkers
                )
            }) {
                is HttpResponse.Error -> errorLiveData.setValue(
                    TagThrowable(UPDATE_ERROR_TAG, response.error)
                )

                is HttpResponse.Content -> {
                    successLiveData.setValue(TagSuccess(UPDATE_SUCCESS_TAG))
                }
            }
        }
    }

    /**
     * The message is passed through unchanged, with no check here for an empty string.
     */
    fun updateWalkPetReportMsg(pet: IWalkPet, msg: String) {
        viewModelScope.launch {
            when (val response = suspendRequest {
                pawfitWalkDataRepository.updatePetReportMsg(
                    userRecord,
                    pet,
                    msg
                )
            }) {
                is HttpResponse.Error -> errorLiveData.setValue(
                    TagThrowable(UPDATE_ERROR_TAG, response.error)
                )

                is HttpResponse.Content -> {
                    successLiveData.setValue(TagSuccess(UPDATE_SUCCESS_TAG))
                }
            }
        }
    }

}
