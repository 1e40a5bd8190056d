/*
 * After the check finishes, dismisses the loading dialog and rebinds subscription views, whatever
 * the success flag.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class RefreshAfterRefundAction(private val activity: SubscriptionDetailActivity) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        activity.loadingDialogHolder.dismiss()
        activity.bindSubscriptionViews()
    }
}
