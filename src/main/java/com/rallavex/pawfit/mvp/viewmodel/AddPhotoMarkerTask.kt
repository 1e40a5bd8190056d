/*
 * Runs the add-photo-or-video-marker flow for a group of pets. It first posts MEDIA_LOADING
 * placeholder markers, then uploads the media file and its thumbnail, then asks the repository for
 * the real markers. Progress is kept in uploadData's originDone and thumbDone flags, so a call
 * with a partly finished uploadData skips the uploads already done. Each failure stops the flow
 * and posts uploadData back with a tagged error. The placeholders and the later time posts share
 * one timestamp.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.ReUploadFileData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerResource
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import java.io.File

/**
 * Publishes the timestamp that this run stamped on its placeholder markers.
 */
private fun PawfitWalkViewModel.postMarkerTime(time: Long) {
    this.timeLiveData.setValue(time)
}

internal suspend fun addPhotoMarkerTask(
    pets: List<IWalkPet>,
    viewModel: PawfitWalkViewModel,
    uploadData: ReUploadFileData,
    mediaFile: File,
    mediaPath: String,
    thumbCache: File,
    thumbPath: String,
) {
    val time = System.currentTimeMillis()
    val latlng = HashMap<Long, ILatLng>()
    val markers = ArrayList<WalkMarkerRecord>()

    for (pet in pets) {
        // A pet without a position or selected pet id gets no placeholder and no latlng entry,
        // though it stays in the pets list sent to the repository.
        val petLatlng = pet.walkExtras.position ?: continue
        val petId = pet.walkExtras.selectedPetId ?: continue
        val marker = WalkMarkerRecord().apply {
            this.type = PawfitWalkMarkerType.MEDIA_LOADING
            // Keyed by selected pet id, so two pets with the same id leave only the later
            // position.
            latlng[petId] = petLatlng
            this.lat = petLatlng.latitudeValue
            this.lng = petLatlng.longitudeValue
            this.selectedPetId = petId
            this.time = time
        }
        markers.add(marker)
    }
    // The placeholders go out in one post, before any upload starts.
    viewModel.markerEvent.setValue(markers)

    // On an upload error the flags stay unchanged, so a retry with the same uploadData repeats
    // only the unfinished uploads.
    if (!uploadData.originDone) {
        val (mediaResultPath, fileError) = viewModel.uploadFileViewModel
            .uploadFileSuspend(mediaFile, mediaPath, false)
        if (fileError != null) {
            viewModel.uploadDataLiveData.setValue(uploadData)
            viewModel.errorLiveData.setValue(TagThrowable("ErrorUploadResource", fileError))
            viewModel.postMarkerTime(time)
            return
        }
    }
    uploadData.originDone = true

    if (!uploadData.thumbDone) {
        val (thumbResultPath, thumbError) = viewModel.uploadFileViewModel
            .uploadFileSuspend(thumbCache, thumbPath, false)
        if (thumbError != null) {
            viewModel.uploadDataLiveData.setValue(uploadData)
            viewModel.errorLiveData.setValue(TagThrowable("ErrorUploadResource", thumbError))
            viewModel.postMarkerTime(time)
            return
        }
        // Posted only when the thumbnail was uploaded in this call, not when thumbDone was already
        // true.
        viewModel.successLiveData.setValue(TagSuccess("SuccessUploadResource"))
    }

    // Example: "walk.mp4" gives a VIDEO marker, "walk.jpg" a PHOTO marker.
    val isVideo = mediaFile.name.endsWith("mp4")
    uploadData.thumbDone = true

    val type = if (isVideo) {
        PawfitWalkMarkerType.VIDEO
    } else {
        PawfitWalkMarkerType.PHOTO
    }

    // The request carries the positions gathered above and the remote media and thumbnail paths,
    // not the local files.
    when (val response = suspendRequest {
        viewModel.repository.addMarker(
            viewModel.userRecord, pets,
            type,
            latlng,
            WalkMarkerResource(mediaPath, thumbPath)
        )
    }) {
        is HttpResponse.Error -> {
            // Both flags are true by now, so a retry with this uploadData goes straight to this
            // request.
            viewModel.postMarkerTime(time)
            viewModel.uploadDataLiveData.setValue(uploadData)
            viewModel.errorLiveData.setValue(
                TagThrowable("ErrorAddMediaMarker", response.error)
            )
        }

        is HttpResponse.Content -> {
            // For videos, the absolute remote URL built from mediaPath is stored with the local
            // file's absolute path.
            if (isVideo) {
                viewModel.walkRecordRecordRepository
                    .saveAccount(StoreConstant.toAbsoluteUrl(mediaPath), mediaFile.absolutePath)
            }
            // The server's markers go through the same event as the placeholders.
            viewModel.markerEvent.setValue(response.value)
            viewModel.successLiveData.setValue(TagSuccess("SuccessMediaAddMarker"))
            viewModel.postMarkerTime(time)
        }

        else -> {}
    }
}
