/*
 * When built with enabled true, each click selects the BARCLAYCARD payment method on the activity
 * and refreshes its payment-method views; otherwise clicks are ignored.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.view.View

internal class OrderSummaryActivityBarclaycardClick(
    private val enabled: Boolean,
    private val activity: OrderSummaryActivity,
    private val flag: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        handleClick(view)
    }

    fun handleClick(it: View) {
        if (enabled){
            activity.setPaymentMethod("BARCLAYCARD")
            // Inside this branch enabled is true, so true is passed first and flag second.
            activity.updatePaymentMethodViewsOf(enabled,flag)
        }
    }
}
