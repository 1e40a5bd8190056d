/*
 * Supplies the currency of the given payment status record, read on each call.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord

internal class OrderSummaryActivityRecordCurrency(
    private val record: PaymentStatusRecord
) : () -> String {
    override fun invoke() = record.currency
}
