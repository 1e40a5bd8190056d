/*
 * Supplies a new DeviceOnlineBroadcast instance each time it is invoked.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.broadcast.DeviceOnlineBroadcast

internal object DeviceOnlineBroadcastProvider : () -> DeviceOnlineBroadcast {
    override fun invoke(): DeviceOnlineBroadcast = DeviceOnlineBroadcast()
}
