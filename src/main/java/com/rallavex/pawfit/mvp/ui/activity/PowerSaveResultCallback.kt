/*
 * Receives the outcome of a power-save mode request and shows a send-request error when it failed
 * or reported a value other than expected.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.showErrorRes

internal class PowerSaveResultCallback(
    private val expected: Boolean,
    private val activity: BasePetSettingActivity
) : (Boolean, Throwable?) -> Unit {

    override fun invoke(value: Boolean, e: Throwable?) {
        onSaveModeResult(value, e)
    }


    private fun onSaveModeResult(value: Boolean, e: Throwable?) {
        if (e != null) {
            activity.showErrorRes(R.string.error_send_request)
        } else {
            if (value != expected) {
                activity.showErrorRes(R.string.error_send_request)
            }
        }
        // Runs on every outcome, so the switch always ends at the reported value and the busy flag
        // is cleared.
        activity.binding.ppivSaveMode.setCheckWithOutChange(value)
        activity.powerSaveBusy = false
    }
}
