/*
 * Singleton factory that builds a new TemperatureBroadcast on every call.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.broadcast.TemperatureBroadcast

internal object TemperatureBroadcastProvider : () -> TemperatureBroadcast {
    override fun invoke(): TemperatureBroadcast {
        return TemperatureBroadcast()
    }
}
