/*
 * Sends a TTS audio transfer for a pet's tracker with the given enable flag and reports the
 * outcome to the view by tracker id. Success calls onAudioLoaded. Errors call onAudioUpdated with
 * a display message, except error code 114, which passes a null message and also calls
 * onAudioCleared.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.toDisplayMessage
import com.rallavex.pawfit.mvp.contract.UpdateAudioContract
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class UpdateAudioPresenter(
    private val view: UpdateAudioContract.IView,
    private val trackDataRepository: TrackDataRepository
) : UpdateAudioContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun saveAudio(pet: PetRecord, enable: Boolean) {
        val currentUser = AppUser.getCurrentUser()
        // Requires a non-null pet.tracker and a signed-in user. The tid is read once, so every
        // view callback receives the same id.
        val tid = pet.tracker!!.tid
        val disposable =
            trackDataRepository.transferTTSAudio(currentUser!!, pet.pid, pet.tracker!!, enable)
                .observeOnMainThread()
                .subscribe({
                    view.onAudioLoaded(tid)
                },
                    {
                        val errorCode = it.errorCode
                        // For 114 the update is reported without a message, and the view's audio
                        // is cleared afterwards.
                        if (errorCode == 114) {
                            view.onAudioUpdated(tid, null)
                            view.onAudioCleared()
                        } else {
                            val message = it.toDisplayMessage()
                            view.onAudioUpdated(tid, message)
                        }
                    })
        addDisposable(disposable)
    }
}
