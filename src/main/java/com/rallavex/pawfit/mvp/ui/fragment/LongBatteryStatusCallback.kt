/*
 * Sends the voice command once a tracker status check has finished. A check error only adds a
 * message for the user: the command is still sent with whatever status came back. The route
 * depends on two flags. With voice on and long-battery mode, it goes through
 * playVoiceByBlEThenNetwork; every other case goes through playVoice. Both routes carry the
 * record's tid and the status.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.annotation.MainThread
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.RequestActiveState
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

/**
 * 状态检查完毕回调
 */
internal class LongBatteryStatusCallback(
    private val voiceOn: Boolean,
    private val record: BasePetRecord,
    private val fragment: BaseMainMapFragment,
    private val audio: AudioData
) : (TrackerActiveStatus, Throwable?) -> Unit {

    /**
     * Runs on the main thread because it shows UI text and resets the button and dialog.
     */
    @MainThread
    override fun invoke(status: TrackerActiveStatus, throwable: Throwable?) {
        // An error does not stop the flow, so the voice request below is still made.
        if (throwable != null) {
            val exception = LongBatteryCommandHelper.getErrorMessage(
                throwable,
                true
            )
            // getErrorMessage can return null, and then no message is shown.
            if (exception != null) {
                fragment.baseActivity.showInfoText(exception)
            }
        }
        // Both flags must be true; voiceOn alone or long-battery mode alone falls through to
        // playVoice.
        if (voiceOn && record.isLongBatteryLifeMode) {
            fragment.trackerPresenter.playVoiceByBlEThenNetwork(
                record, audio, RequestActiveState(
                    record.tid, status
                )
            )
        } else {
            fragment.trackerPresenter.playVoice(
                record, audio, RequestActiveState(
                    record.tid, status
                )
            )
        }
        // Runs after either request: clear the map's voice request flag (4, set by the click) and
        // mark the audio as sent.
        fragment.extensionFloatActionButton.clearState(4)
        fragment.audioPlayerDialog.onAudioSent(audio.audioId)
    }
}
