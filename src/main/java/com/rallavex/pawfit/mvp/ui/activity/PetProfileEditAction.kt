/*
 * Opens the pet settings screen for the shown pet's pid through startActivityForResult, using
 * request code 1092.
 */
package com.rallavex.pawfit.mvp.ui.activity

class PetProfileEditAction(
    private val activity: PetProfileActivity
) : () -> Unit{
    override fun invoke() {
        perform()
    }

    private fun perform() {
        activity.startActivityForResult(
            BasePetSettingActivity.createIntent(activity, activity.pet.pid),
            1092
        )
    }
}
