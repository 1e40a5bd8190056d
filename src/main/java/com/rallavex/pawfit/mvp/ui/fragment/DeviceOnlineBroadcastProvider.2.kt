package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.broadcast.DeviceOnlineBroadcast

internal object DeviceOnlineBroadcastProvider : () -> DeviceOnlineBroadcast {

    /**
     * Builds a new DeviceOnlineBroadcast on every call; nothing is cached.
     */
    override fun invoke(): DeviceOnlineBroadcast {
        return DeviceOnlineBroadcast()
    }


}
