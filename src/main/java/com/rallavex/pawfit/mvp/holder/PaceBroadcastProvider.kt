/*
 * Singleton factory that builds a new PaceBroadcast on every call.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.broadcast.PaceBroadcast

internal object PaceBroadcastProvider : () -> PaceBroadcast {
    override fun invoke(): PaceBroadcast {
        return PaceBroadcast()
    }
}
