/*
 * On success finishes the activity with a result; on failure shows the payment status dialog with
 * the given message, which may be null.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class ShowResultAction(private val activity: SubscriptionDetailActivity) : Function2<Boolean, String?, Unit> {
    fun onResult(success: Boolean, message: String?) {
        if (success) {
            activity.finishWithResult()
        } else {
            activity.showPaymentStatusDialog(message)
        }
    }

    override fun invoke(success: Boolean, message: String?) {
        onResult(success, message)
    }
}
