/*
 * Shows a failure by first passing the error, this activity and the current pet to
 * PaymentErrorDialogHolder, then running the base failure display whatever that returns.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.holder.PaymentErrorDialogHolder

class AudioRecordActivity : BaseAudioRecordActivity() {

    override fun showFail(tag: String, error: String?) {
        if (PaymentErrorDialogHolder.handleErrorMessage(error, this, listOf(pet))) {
            super.showFail(tag, error)
        } else {
            super.showFail(tag, error)
        }
    }
}
