/*
 * Wraps opening a pet's profile as a no-argument function, picking the screen by the record's
 * invitee flag; both screens get the record's pid.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

internal class StartPetProfileAction(
    private val record: BasePetRecord,
    private val activity: BaseMainActivity,
) : () -> Unit {

    override fun invoke() {
        if (record.isInviteePet) {
            activity.startActivity(
                InviteePetProfileActivity.createIntent(activity, record.pid)
            )
        } else {
            // Only this screen reports back, to the activity's result handler under request code
            // 4722.
            activity.startActivityForResult(
                PetProfileActivity.createIntent(activity, record.pid),
                4722
            )
        }
    }
}
