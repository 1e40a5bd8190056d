package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.exceptions.PhoneNotNetworkException
import com.rallavex.pawfit.mvp.model.exceptions.ServerNotResponseException
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

internal class PawfitVoiceRequestResult(
    private val fragment: BaseMainMapFragment,
    private val audio: AudioData,
    private val voiceOn: Boolean,
    private val record: BasePetRecord
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        // The button (its voice request flag 4) and dialog are reset whatever the outcome.
        fragment.extensionFloatActionButton.clearState(4)
        fragment.audioPlayerDialog.onAudioSent(audio.audioId)
        // Only with voiceOn does it fall back to requestBle; true passes
        // PhoneNotNetworkException, false ServerNotResponseException.
        if (voiceOn) {
            fragment.requestBle(
                record, 5, true, if (it) {
                    PhoneNotNetworkException()
                } else {
                    ServerNotResponseException()
                }
            )
        }
    }

}
