/*
 * Only switches the activity to the ready-record view and logs no click.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class RecordingReadyAction(
    private val activity: BaseAudioRecordActivity
) : () -> Unit {
    override fun invoke() {
        activity.setReadyRecordView()
    }
}
