/*
 * Logs a restart click and reopens the ready-record view, leaving the activity's hasAudio flag
 * unchanged.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.point.submitClickRecord

internal class RecordFinishRestartAction(
    private val activity: BaseAudioRecordActivity
) : () -> Unit {
    override fun invoke() {
        submitClickRecord("clk_record_restart")
        activity.setReadyRecordView()
    }
}
