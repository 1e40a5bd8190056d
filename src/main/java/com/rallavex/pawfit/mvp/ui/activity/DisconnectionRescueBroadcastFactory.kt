/*
 * Supplies a new DisconnectionRescueBroadcast on each call, as a private zero-argument function
 * object.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.broadcast.DisconnectionRescueBroadcast

private object DisconnectionRescueBroadcastFactory
    : () -> DisconnectionRescueBroadcast {

    override fun invoke(): DisconnectionRescueBroadcast {
        return DisconnectionRescueBroadcast()
    }

}
