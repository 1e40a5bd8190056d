/*
 * Logs a submit click and then opens the activity's rename dialog, the same two steps as
 * RecordingSubmitAction.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.point.submitClickRecord

internal class RecordFinishSubmitAction(
    private val activity: BaseAudioRecordActivity
) : () -> Unit {
    override fun invoke() {
        submitClickRecord("clk_record_submit")
        activity.showRenameDialog()
    }
}
