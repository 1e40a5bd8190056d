/*
 * Restarts after the last recording: it clears the activity's hasAudio flag, logs a restart click,
 * then reopens the ready-record view.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.point.submitClickRecord

internal class LastRecordRestartAction(
    private val activity: BaseAudioRecordActivity
) : () -> Unit {
    override fun invoke() {
        activity.hasAudio = false
        submitClickRecord("clk_record_restart")
        activity.setReadyRecordView()
    }
}
