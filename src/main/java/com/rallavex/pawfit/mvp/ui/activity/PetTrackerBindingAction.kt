/*
 * Opens the tracker binding screen for this pet's pid and waits for its result under request code
 * 819.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class PetTrackerBindingAction(
    private val activity: BasePetSettingActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(
            PetTrackerBindingKtActivity.createIntent(
                activity,
                activity.pet.pid
            ), 819
        )
    }
}
