/*
 * Function object that opens the power save settings screen, reading the activity's pet id at the
 * moment it is invoked.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class OpenPowerSaveSettingsAction(
    private val activity: BasePetSettingActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(PowerSaveSettingsActivity.createIntent(activity, activity.pet.pid))
    }
}
