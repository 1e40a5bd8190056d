/*
 * Completion handler for a voice request. It always clears the pet's voice-requesting flag. On any
 * error it retries through presenter.playVoice with the same audio and state, and with no error it
 * shows the success message.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.RequestActiveState
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class PlayVoiceByBleThenNetworkHandler(
    private val pet: BasePetRecord,
    private val presenter: TrackerLocationPresenter,
    private val audio: AudioData,
    private val state: RequestActiveState,
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        pet.isVoiceRequesting = false
        throwable?.let {
            presenter.playVoice(pet, audio, state)
        } ?: presenter.view.showSuccess("startFunctionSuccess")
    }
}
