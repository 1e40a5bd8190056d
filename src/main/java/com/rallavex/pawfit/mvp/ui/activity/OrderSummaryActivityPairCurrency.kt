package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanDataPair

internal class OrderSummaryActivityPairCurrency(
    private val pair: PricePlanDataPair?
) : () -> String {
    /**
     * Returns the default plan's currency; throws if the pair is null.
     */
    override fun invoke() = pair!!.defaultPlan!!.currency
}
