/*
 * Opens the temperature setting screen for the pet identified by the activity's petId, with no
 * extra checks.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class TemperatureSettingAction(
    private val activity: BasePetSettingActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(
            TemperatureSettingActivity.newIntent(
                activity,
                activity.petId
            )
        )
    }

}
