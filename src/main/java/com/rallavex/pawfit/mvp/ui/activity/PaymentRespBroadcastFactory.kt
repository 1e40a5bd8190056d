/*
 * Creates a new PaymentRespBroadcast on every call; the shared INSTANCE holds no state.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.broadcast.PaymentRespBroadcast

internal class PaymentRespBroadcastFactory : Function0<PaymentRespBroadcast> {
    override fun invoke(): PaymentRespBroadcast {
        return PaymentRespBroadcast()
    }

    companion object {
        val INSTANCE = PaymentRespBroadcastFactory()
    }
}
