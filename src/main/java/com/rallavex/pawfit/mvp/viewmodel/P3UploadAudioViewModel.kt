/*
 * Relays audio generation and upload events from the app-wide upload holder to one screen, for a
 * single bound pet. Call bindPet first: it sets the lateinit pet and registers this object as a
 * listener, and both callbacks read pet. createAudio starts generation and drives the uploading
 * flag and the progress value. The callbacks filter events by pet identity and tag, then report
 * through the inherited successLiveData or errorLiveData. onCleared unregisters the listener.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.util.BleAudioUploadListener
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel

class P3UploadAudioViewModel(
    private val app: App,
    private val p3TrackerRepository: P3TrackerRepository
) : TagStatusNoLiveViewModel(), BleAudioUploadListener {
    companion object {
        const val TAG = "P3UploadAudioViewModel"
        const val TRANS_AUDIO_SUCCESS = "TransAudioSuccess"
        const val TRANS_AUDIO_ERROR = "TransAudioError"
    }

    /**
     * Resolved from app on first use, so bindPet, createAudio and onCleared all work on the same
     * holder instance.
     */
    private val bleAudioUploadHolder by lazy {
        app.bleAudioUploadHolder
    }
    private val userRecord by lazy {
        currentUser
    }
    lateinit var pet: PetRecord
    private val progress = NoLiveData<Double>()
    val progressLiveData: NoLiveData<Double>
        get() = progress

    private val uploading = NoLiveData(false)
    val uploadingLiveData: NoLiveData<Boolean>
        get() = uploading


    override fun onUploadSuccess(identity: String, holderTag: TagSuccess) {
        AppLog.debugTagged(TAG, "$identity ${holderTag.tagName}")
        // The holder is shared, so events for other pets or with other tags are only logged and
        // dropped here.
        if (identity.equals(pet.identity) && holderTag.tagName.equals(TRANS_AUDIO_SUCCESS)) {
            successLiveData.setValue(TagSuccess(TRANS_AUDIO_SUCCESS)
            )
        }
    }


    override fun onUploadFailure(identity: String, holderTag: TagThrowable) {
        AppLog.errorTagged(
            TAG,
            "$identity ${holderTag.tagName} ${holderTag.throwableCause}"
        )
        AppLog.errorTagged(TAG, AppLog.getStackTrace(holderTag.throwableCause))
        if (identity == pet.identity) {
            // Three failure tags are merged into a single TRANS_AUDIO_ERROR that keeps the
            // original cause; any other tag is ignored.
            when (holderTag.tagName) {
                "CreateAudioError",
                "DownloadAudioError",
                TRANS_AUDIO_ERROR -> {
                    errorLiveData.setValue(TagThrowable(
                            TRANS_AUDIO_ERROR,
                            holderTag.throwableCause
                        )
                    )
                }
            }
        }
    }


    override fun onCleared() {
        bleAudioUploadHolder.removeListener(this)
        super.onCleared()
    }

    fun createAudio(audio: AudioSwitch) {
        bleAudioUploadHolder.generateAudio(userRecord, pet, audio) { success, value ->
            if (success != uploading.value) {
                uploading.setValue(success)
            }
            // When success is false, uploading switches to false and progress keeps its last value
            // instead of being reset.
            if (success) {
                progress.setValue(value)
            }
        }
    }

    fun bindPet(pet: PetRecord) {
        this.pet = pet
        bleAudioUploadHolder.addListener(this)
    }

}
