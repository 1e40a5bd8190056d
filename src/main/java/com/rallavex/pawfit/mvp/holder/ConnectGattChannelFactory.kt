/*
 * Produces a new Unit channel with buffer capacity one per call.
 */
package com.rallavex.pawfit.mvp.holder

import kotlinx.coroutines.channels.Channel

internal object ConnectGattChannelFactory : () -> Channel<Unit> {
    override fun invoke(): Channel<Unit> {
        return Channel(1)
    }
}
