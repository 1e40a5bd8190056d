/*
 * An action that opens the P3 voice screen for one pet, using the fragment's host activity and the
 * record's pid.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.P3PawfitVoiceActivity

internal class LaunchP3PawfitVoice(
    private val fragment: BaseMainMapFragment,
    private val record: BasePetRecord
) : () -> Unit {

    override fun invoke() {
        // The record must be a PetRecord, or the cast throws ClassCastException before any screen
        // opens.
        fragment.startActivity(
            P3PawfitVoiceActivity.createIntent(
                fragment.baseActivity, (record as PetRecord).pid, true
            )
        )
    }
}
