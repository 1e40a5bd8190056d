/*
 * On cancel confirmation, shows the cannot-cancel warning if the record isn't cancellable,
 * otherwise opens the activity's refund dialog for that record.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.view.View
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord

internal class CancelConfirmAction(
    private val cancellable: Boolean,
    private val activity: SubscriptionDetailActivity,
    private val record: PaymentStatusRecord
) : Function1<View, Unit> {

    fun onCancelConfirmed(view: View) {
        // Unlike the click step, this check ignores gift codes.
        if (!cancellable) {
            activity.cannotCancelCurrentDialog.show2(activity.supportFragmentManager)
            return
        }
        activity.showRefundDialog(record)
    }

    override fun invoke(view: View) {
        onCancelConfirmed(view)
    }
}
