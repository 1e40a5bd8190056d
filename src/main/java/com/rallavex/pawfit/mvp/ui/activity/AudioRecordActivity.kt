package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.holder.PaymentErrorDialogHolder

class AudioRecordActivity : BaseAudioRecordActivity() {

    override fun onError(tag: String, error: String?) {
        if (PaymentErrorDialogHolder.handleErrorMessage(error, this, listOf(pet))) {
            super.onError(tag, error)
        } else {
            super.onError(tag, error)
        }
    }
}
