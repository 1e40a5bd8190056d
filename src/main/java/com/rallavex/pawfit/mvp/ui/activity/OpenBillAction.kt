/*
 * Starts BillActivity with the activity's billItemRecord, read at invoke time rather than at
 * construction.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class OpenBillAction(private val activity: SubscriptionDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(
            BillActivity.newIntent(
                activity,
                activity.billItemRecord
            )
        )
    }
}
