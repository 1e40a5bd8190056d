/*
 * Opens the P3 shutdown option screen for the current pet's pid, with no tracker type check here.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class ShutdownOptionAction(
    private val activity: BasePetSettingActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(
            P3ShutdownOptionActivity.newIntent(
                activity,
                activity.pet.pid
            )
        )
    }

}
