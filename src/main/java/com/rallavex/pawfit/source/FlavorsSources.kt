/*
 * Wraps one payment data repository, passed in at construction.
 */
package com.rallavex.pawfit.source

import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository

class FlavorsSources(
    //支付 rep
    val paymentDataRepository: PaymentDataRepository
)
