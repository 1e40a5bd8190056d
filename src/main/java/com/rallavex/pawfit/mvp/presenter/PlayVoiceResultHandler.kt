/*
 * Finishes a voice-play request. It always clears isVoiceRequesting, whatever the Boolean result
 * is. Enabling starts the voice requesting timer, marks type 5 as waiting and shows success.
 * Disabling shows the "startFunctionSuccess" key and the tracker's active status, when the state
 * has one.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.ext.setVoiceRequestingTimer
import com.rallavex.pawfit.mvp.model.jsonbean.RequestActiveState
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

private class PlayVoiceResultHandler(
    private val pet: BasePetRecord,
    private val enable: Boolean,
    private val presenter: TrackerLocationPresenter,
    private val state: RequestActiveState?
) : (Boolean) -> Unit  {

    override fun invoke(result: Boolean) {
        pet.isVoiceRequesting = false
        if (enable) {
            pet.setVoiceRequestingTimer(true)
            presenter.setWaitingOfType(pet, 5, true, true)
            presenter.view.showSuccess("startFunctionSuccess")
        }

        if (!enable) {
            presenter.view.showSuccess("startFunctionSuccess")

            state?.trackerActiveStatus?.let {
                presenter.view.showActiveStatus(it)
            }
        }
    }
}
