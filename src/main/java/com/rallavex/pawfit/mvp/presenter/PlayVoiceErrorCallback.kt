/*
 * Shows a voice-play failure as a pet error plus a "stopFunctionFail" message.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.toDisplayMessage
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.translate.EnglishLanguage

private class PlayVoiceErrorCallback(
    private val error : Throwable,
    private val pet : BasePetRecord,
    private val presenter: TrackerLocationPresenter
) : () -> Unit {

    override fun invoke() {
        var msg: String? = null
        // Code 132 gets a dedicated removal message. For English it is formatted with the pet's
        // name; for other languages the raw string is used. Every other code falls back to
        // error.toDisplayMessage().
        when (error.errorCode) {
            132 -> {
                if(language is EnglishLanguage){
                     msg =  String.format(getString2(R.string.error_voice_remove),pet.name)
                }else{
                    msg =  getString2(R.string.error_voice_remove)
                }
            }
        }
        presenter.view.showPetError(pet, error)
        presenter.view.showFail("stopFunctionFail", msg ?: error.toDisplayMessage())
    }
}
