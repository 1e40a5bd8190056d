package com.rallavex.pawfit.mvp.ui.activity

// Default payment method used for PayPal.
internal object OrderSummaryActivityDefaultPaypalMethod  : () -> String {
    /**
     * Returns the same fixed string on every call.
     */
    override fun invoke() = "BRAINTREE"
}
