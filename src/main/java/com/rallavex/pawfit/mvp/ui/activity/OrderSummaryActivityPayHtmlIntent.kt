package com.rallavex.pawfit.mvp.ui.activity

import android.content.Intent

internal class OrderSummaryActivityPayHtmlIntent(
    private val htmlPath: String?,
    private val activity: OrderSummaryActivity,
    private val targetId: Long,
    private val source: String
) : () -> Intent {
    /**
     * A null html path (PayPal Braintree, whose page needs none) selects newIntentForPaymentMethod;
     * otherwise the path is passed to newIntent. source is the payment method.
     */
    override fun invoke() = if (htmlPath == null) {
        PayHtmlActivity.newIntentForPaymentMethod(
            context = activity,
            deviceId = activity.deviceID,
            trackerType = activity.trackerTypeOf()!!,
            paymentId = targetId,
            plan = activity.pricePlanOf(),
            isRenew = activity.isRenewOf(),
            paymentMethod = source
        )

    } else {
        PayHtmlActivity.newIntent(
            context = activity,
            deviceId = activity.deviceID,
            trackerType = activity.trackerTypeOf()!!,
            paymentId = targetId,
            plan = activity.pricePlanOf(),
            htmlPath = htmlPath,
            isRenew = activity.isRenewOf(),
            paymentMethod = source
        )
    }
}
