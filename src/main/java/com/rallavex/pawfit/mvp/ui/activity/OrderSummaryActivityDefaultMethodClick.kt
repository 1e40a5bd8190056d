/*
 * When built with enabled true, each click restores the activity's default payment method and
 * refreshes the payment-method views; otherwise clicks do nothing.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.view.View

internal class OrderSummaryActivityDefaultMethodClick(
        private val enabled: Boolean,
        private val activity: OrderSummaryActivity,
        private val flag: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        handleClick(view)
    }

    fun handleClick(it: View) {
        if (enabled){
            activity.setPaymentMethod(activity.getDefaultPaymentMethodOf())
            // Arguments go flag first, then enabled (true here), the reverse of the Barclaycard
            // handler's order.
            activity.updatePaymentMethodViewsOf(flag,enabled)
        }
    }
}
