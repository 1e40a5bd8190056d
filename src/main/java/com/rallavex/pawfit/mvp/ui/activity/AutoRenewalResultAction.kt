/*
 * On a failed result, restores the switch to checked and enabled; the activity's pending callback
 * is cleared whatever the result.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.kyleduo.switchbutton.SwitchButton

internal class AutoRenewalResultAction(
    private val button: SwitchButton,
    private val activity: SubscriptionDetailActivity
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (!success) {
            // Restores the switch without firing its change listener.
            button.setCheckedImmediatelyNoEvent(true)
            button.isEnabled = true
        }
        activity.pendingCallback = null
    }
}
