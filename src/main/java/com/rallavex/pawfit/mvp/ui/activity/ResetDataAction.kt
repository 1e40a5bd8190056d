/*
 * Opens the reset-data screen for the pet identified by the activity's petId.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class ResetDataAction(
    private val activity: BasePetSettingActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(
            ResetDataActivity.createIntent(
                activity,
                activity.petId
            )
        )
    }

}
