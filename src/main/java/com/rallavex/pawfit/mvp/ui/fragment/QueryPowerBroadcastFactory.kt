/*
 * A factory that builds a new QueryPowerBroadcast on each call.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.broadcast.QueryPowerBroadcast

private object QueryPowerBroadcastFactory : () -> QueryPowerBroadcast {

    override fun invoke(): QueryPowerBroadcast {
        return QueryPowerBroadcast()
    }
}
