/*
 * Applies a refund lookup result, then runs checkOutOfSize so the screen refreshes afterwards.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord

internal class RefundRecordAction(
    private val savedRecord: PaymentStatusRecord?,
    private val activity: SubscriptionDetailActivity
) : Function1<PaymentStatusRecord?, Unit> {
    fun onRefundRecord(record: PaymentStatusRecord?) {
        // A non-null lookup leaves the saved record unchanged, and a null savedRecord is skipped;
        // either way the check below runs.
        if (record == null) {
            // 查不到记录时按退款状态处理
            savedRecord?.state = "REFUND"
        }
        activity.billingItemCheckPresenter.checkOutOfSize(
            activity.billItemRecord.identity,
            RefreshAfterRefundAction(activity)
        )
    }

    override fun invoke(record: PaymentStatusRecord?) {
        onRefundRecord(record)
    }
}
