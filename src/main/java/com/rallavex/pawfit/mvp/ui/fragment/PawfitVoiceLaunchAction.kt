/*
 * Starts a coroutine in the fragment's lifecycle scope to check the tracker status. The check
 * hands its outcome to LongBatteryStatusCallback, which sends the audio.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import kotlinx.coroutines.launch

internal class PawfitVoiceLaunchAction(
    private val fragment: BaseMainMapFragment,
    private val record: BasePetRecord,
    private val voiceOn: Boolean,
    private val audio: AudioData
) : () -> Unit {

    override fun invoke() {
        // Because lifecycleScope is used, the check is cancelled if the fragment's lifecycle is
        // destroyed before it finishes.
        fragment.lifecycleScope.launch {
            fragment.longBatteryCommandHelper.checkStatusDefault(
                fragment.userRecord,
                record, callback = LongBatteryStatusCallback(
                    voiceOn,
                    record, fragment, audio
                )
            )
        }
    }
}
