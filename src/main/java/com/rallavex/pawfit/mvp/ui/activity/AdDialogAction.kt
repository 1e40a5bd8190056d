/*
 * Starts the ad dialog activity from the main activity for a result, using request code 4721.
 */
package com.rallavex.pawfit.mvp.ui.activity

class AdDialogAction(private val activity: BaseMainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(
            AdDialogActivity.newIntent(activity),
            4721
        )
    }
}
