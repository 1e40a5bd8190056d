/*
 * Routes a click on a payment record's cancel action to one of two warning dialogs or to the
 * activity's cancel-payment dialog.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.view.View
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord

internal class CancelClickAction(
    private val record: PaymentStatusRecord,
    private val cancellable: Boolean,
    private val activity: SubscriptionDetailActivity
) : Function1<View, Unit> {
    fun onCancelClicked(view: View) {
        if (record.isUseGiftcode && !cancellable) {
            activity.cannotCancelCurrentDialog.show2(activity.supportFragmentManager)
            return
        }
        // Order matters: a non-cancellable gift-code record hits the first warning even when its
        // index is 0.
        if (record.isUseGiftcode && record.index == 0) {
            activity.cannotCancelCurrentPaymentGiftCodeDialog
                .show2(activity.supportFragmentManager)
            return
        }
        activity.showCancelPaymentDialog(record)
    }

    override fun invoke(view: View) {
        onCancelClicked(view)
    }
}
