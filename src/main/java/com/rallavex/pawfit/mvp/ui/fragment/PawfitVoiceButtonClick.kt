/*
 * Handles a voice tap from the audio player dialog. The special add entry leads either to
 * recording or to an unsupported-voice dialog. Any other voice is marked as last played and is
 * then either played directly over Bluetooth or handed to runOrFail with a launch action and a
 * result handler.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.ext.isAudioUpdatePending
import com.rallavex.pawfit.ext.isPetConnected
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.isVoiceTracker
import com.rallavex.pawfit.ext.showWarningRes
import com.rallavex.pawfit.mvp.model.jsonbean.SpesialAudioData
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.dialog.PawfitVoiceUnsupportedDialogCreator
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.view.functionbutton.AudioFunctionButton
import com.rallavex.pawfit.mvp.ui.view.functionbutton.AudioSwitch
import com.rallavex.pawfit.point.recordClick
import com.rallavex.pawfit.R

/**
 * 点击声音按钮：添加新声音或播放已选声音
 */
class PawfitVoiceButtonClick(
    private val record: BasePetRecord,
    private val fragment : BaseMainMapFragment
): (AudioFunctionButton, AudioSwitch) -> Unit {



    override fun invoke(funcButtons: AudioFunctionButton, audioSwitch: AudioSwitch) {
        onVoiceButtonClick(funcButtons, audioSwitch)
    }

    private fun onVoiceButtonClick(funcButtons: AudioFunctionButton, audioSwitch: AudioSwitch) {
        // Nothing happens when the switch has no audio.
        val audio = audioSwitch.audio?:return
        if (audio.audioId == SpesialAudioData.INSTANCE.addId) {
            recordClick("clk_map_add_voice")
            // Recording needs a PetRecord; other record types return here after the click has been
            // logged.
            if (record !is PetRecord){
                return
            }
            //录制新声音
            if (record.isVoiceTracker()) {
                // 立即录制
                if (record.isTr3Tracker()) {
                    fragment.runOnce(
                        LaunchP3PawfitVoice(fragment,record,)
                    )
                }
                // 上传录制
                else {
                    fragment.runOnce(
                        LaunchPawfitVoice(fragment,record,)
                    )
                }
            }
            //语音功能不支持
            else {
                // Trackers without voice support get the unsupported dialog, shown in the child
                // fragment manager.
                PawfitVoiceUnsupportedDialogCreator.createDialog(fragment.baseActivity,record).show(fragment.childFragmentManager, "PawfitVoiceUnsupported")
            }
            return
        }
        // Taps are ignored while the dialog is already playing.
        if (fragment.audioPlayerDialog.isPlaying) {
            return
        }



        // A pending audio update blocks playback with a warning, and the command click is not
        // logged.
        if (record.isAudioUpdatePending()) {
            fragment.baseActivity.showWarningRes(R.string.msg_press_for_id_uploading)
            return
        }

        recordClick("clk_map_cmd_voice")
        //点击立即播放
        record.lastPlayingAudioId = audio.audioId
        // State 4 is set before the playback route is chosen; only the direct path clears it here.
        fragment.extensionFloatActionButton.setState(4)
        fragment.audioPlayerDialog.seekTo(audio.audioId)
        // True only for a connected Tr3 tracker while the Bluetooth check is ready.
        val isNow =
            record.isTr3Tracker() && record.isPetConnected() && CheckBleHolder.isReady()
        //直接播放
        if (isNow && record.trackerExtras?.isOnline != true){
            // This is the direct path: isNow holds and the tracker is not reported online, because
            // isOnline is false or the extras are null.
            fragment.extensionFloatActionButton.clearState(4)
            fragment.audioPlayerDialog.updateProgress(audio.audioId)
            fragment.trackerPresenter.playVoiceByBlEThenNetwork(record, audio, null)
            return
        }
        // All other cases, such as an online Tr3 or a non-Tr3 tracker, go through runOrFail, which
        // also receives isNow.
        fragment.runOrFail(
            PawfitVoiceLaunchAction(
                fragment, record, isNow, audio
            ),
            PawfitVoiceRequestResult(fragment, audio, isNow, record),
            isNow,
        )
    }



}
