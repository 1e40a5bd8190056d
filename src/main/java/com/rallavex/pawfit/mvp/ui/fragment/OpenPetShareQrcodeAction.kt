/*
 * Opens the share QR code screen for a pet, identified by its pid.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.activity.PetShareQrcodeActivity

internal class OpenPetShareQrcodeAction(
    private val record: BasePetRecord,
    private val fragment: NewMainProfileFragment
) : () -> Unit {
    override fun invoke() {
        // Pets flagged as invitee pets are skipped, so invoking does nothing for them.
        if (!record.isInviteePet()) {
            fragment.hostActivity.startActivity(
                PetShareQrcodeActivity.newIntent(fragment.hostActivity, record.pid)
            )
        }
    }
}
