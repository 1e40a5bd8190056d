/*
 * Error handler for voice playback. It logs the stack trace, clears the pet's voice-requesting
 * flag and builds a fallback with playVoiceErrorCallback. Error code 132 or a non-TR3 tracker runs
 * that fallback at once. Otherwise liveCheckerHolder requests the last played audio again, with
 * playVoiceRetry wrapping the fallback.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

class PlayVoiceErrorHandler(
    private val pet: BasePetRecord,
    private val presenter: TrackerLocationPresenter,
    private val user: UserRecord
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        AppLog.debugTagged("TrackerFunctionsTag", AppLog.getStackTrace(it))
        pet.isVoiceRequesting = false
        val callback = playVoiceErrorCallback(it,pet,presenter)
        val errorCode = it.errorCode
        if(errorCode == 132 || !pet.isTr3Tracker()){
            callback.invoke()
        }else{
            val liveCheckerHolder = presenter.liveCheckerHolder
            liveCheckerHolder.requestPawfitVoice(user,pet,pet.lastPlayingAudioId.toInt(),playVoiceRetry(callback))
        }

    }
}
