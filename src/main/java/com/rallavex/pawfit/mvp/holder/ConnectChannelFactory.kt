/*
 * Builds a new Unit channel with a one-element buffer on each call.
 */
package com.rallavex.pawfit.mvp.holder

import kotlinx.coroutines.channels.Channel

internal object ConnectChannelFactory : () -> Channel<Unit> {
    override fun invoke(): Channel<Unit> {
        return Channel(1)
    }
}
