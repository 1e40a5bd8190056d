/*
 * Opens the safety zone list screen for this pet, identified by the pet's pid rather than petId.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class SafetyZoneListAction(
    private val activity: BasePetSettingActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(
            SafetyZoneListActivity.createIntent(
                activity,
                activity.pet.pid
            )
        )
    }

}
