/*
 * Opens the device update screen for this pet alone, passing its petId as a one-element array.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class DeviceUpdateAction(
    private val activity: BasePetSettingActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(
            BaseDeviceUpdateActivity.createIntent(
                activity,
                longArrayOf(activity.petId)
            )
        )
    }

}
