/*
 * Calls prePayWechat on the passed repository, not the holder's, with the holder's user and the
 * billing item's id.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.source.payment.NeoPaymentDataRepository

private suspend fun queryPrePayWechat(
    repository: NeoPaymentDataRepository,
    holder: BindTrackerHolder,
    billingItem: BillingItemRecord
) = repository.prePayWechat(holder.user,billingItem.id)
