/*
 * Factory function object that creates a new SavingModeBroadcast on every call.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.broadcast.SavingModeBroadcast

internal object SavingModeBroadcastProvider : () -> SavingModeBroadcast {
    override fun invoke(): SavingModeBroadcast = SavingModeBroadcast()
}
