/*
 * Opens the pet registration screen for a result under request code 4712, carrying the request
 * time taken at construction.
 */
package com.rallavex.pawfit.mvp.ui.activity

class RegisterPetAction(
    private val activity: BaseMainActivity,
    private val requestTime: Long
) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(
            BaseNeoPetRegisterActivity.createIntent(activity, requestTime),
            4712
        )
    }
}
