/*
 * Opens the pet registration screen for a result under request code 4712, passing no request time.
 */
package com.rallavex.pawfit.mvp.ui.activity

class CheckFirstRegisterAction(private val activity: BaseMainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(
            BaseNeoPetRegisterActivity.createIntent(activity),
            4712
        )
    }
}
