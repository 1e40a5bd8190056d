/*
 * Queries the holder's payment repository for a customer id, by user and billing item id.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord

private suspend fun queryPrePayCustomerId(
    holder: BindTrackerHolder,
    billingItem: BillingItemRecord
) = holder.paymentRepository.queryCustomerId(holder.user,billingItem.id)
