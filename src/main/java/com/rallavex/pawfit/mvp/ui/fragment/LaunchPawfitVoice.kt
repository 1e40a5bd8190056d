/*
 * An action that opens the voice screen for one pet, building the intent from the fragment's host
 * activity and the record's pid.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.PawfitVoiceActivity

internal class LaunchPawfitVoice(
    private val fragment: BaseMainMapFragment,
    private val record: BasePetRecord
) : () -> Unit {

    override fun invoke() {
        // This is the same as the P3 launcher, but it uses newIntent; a record that is not a
        // PetRecord fails the cast.
        fragment.startActivity(
            PawfitVoiceActivity.newIntent(
                fragment.baseActivity,
                (record as PetRecord).pid, true
            )
        )
    }
}
