/*
 * Runs the wrapped action, then hides the activity's touch shield; if the action throws, the
 * shield stays up.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class OrderSummaryActivityStopTouch(
        private val action: () -> Unit, private val activity: OrderSummaryActivity
) : () -> Unit {
    override fun invoke() {
        action()
        activity.hideTouchShieldOf()
    }
}
