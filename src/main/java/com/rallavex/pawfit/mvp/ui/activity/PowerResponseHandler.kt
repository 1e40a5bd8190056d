/*
 * Handles a power query response by either stopping the flow with a powerless dialog or going on
 * to upload the recording.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePowerResponse

internal class PowerResponseHandler(private val activity: BaseAudioRecordActivity) : (FireBasePowerResponse) -> Unit {

    override fun invoke(fireBasePowerResponse: FireBasePowerResponse) {
        onPowerResponse(fireBasePowerResponse)
    }

    private fun onPowerResponse(fireBasePowerResponse: FireBasePowerResponse) {
        // Power below 1 blocks the upload. For example, power 0 dismisses loading and shows the
        // dialog, while power 1 calls uploadRecording.
        if (fireBasePowerResponse.power < 1) {
            activity.dismissLoadingDialog()
            activity.powerlessDialog.show2(activity.supportFragmentManager)
        } else {
            activity.uploadRecording()
        }
    }
}
