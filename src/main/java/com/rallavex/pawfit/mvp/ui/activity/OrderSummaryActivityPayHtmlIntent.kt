package com.rallavex.pawfit.mvp.ui.activity

import android.content.Intent

internal class OrderSummaryActivityPayHtmlIntent(
    private val paymentMethod: String?,
    private val activity: OrderSummaryActivity,
    private val targetId: Long,
    private val source: String
) : () -> Intent {
    /**
     * A null payment method selects newIntentForPaymentMethod; otherwise the method is passed to
     * newIntent.
     */
    override fun invoke() = if (paymentMethod == null) {
        PayHtmlActivity.newIntentForPaymentMethod(
            activity = activity,
            deviceId = activity.deviceID,
            type = activity.trackerTypeOf()!!,
            targetId = targetId,
            pricePlanPairRecord = activity.pricePlanOf(),
            isRenew = activity.isRenewOf(),
            source = source
        )

    } else {
        PayHtmlActivity.newIntent(
            activity = activity,
            deviceId = activity.deviceID,
            type = activity.trackerTypeOf()!!,
            targetId = targetId,
            pricePlanPairRecord = activity.pricePlanOf(),
            paymentMethod = paymentMethod,
            isRenew = activity.isRenewOf(),
            source = source
        )
    }
}
