/*
 * Returns a new QueryPowerBroadcast on each call and keeps no state itself.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.broadcast.QueryPowerBroadcast

internal object QueryPowerBroadcastProvider : () -> QueryPowerBroadcast {

    override fun invoke(): QueryPowerBroadcast {
        return QueryPowerBroadcast()
    }


}
