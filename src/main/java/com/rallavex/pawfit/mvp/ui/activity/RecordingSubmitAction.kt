/*
 * Logs a submit click and then opens the rename dialog, the same steps as
 * RecordFinishSubmitAction.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.point.submitClickRecord

internal class RecordingSubmitAction(
    private val activity: BaseAudioRecordActivity
) : () -> Unit {
    override fun invoke() {
        submitClickRecord("clk_record_submit")
        activity.showRenameDialog()
    }
}
