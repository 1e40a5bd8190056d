/*
 * Builds a closure that copies a power report into tracker extras and marks the tracker online
 * with no Wi-Fi password error. Signal and network type are overwritten only when the response
 * carries them, so older values survive a report that omits them.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePowerResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras

internal fun PowerTrackerAction(
    response: FireBasePowerResponse
) = { it: TrackerExtras ->
    it.power = response.power
    response.signal?.let { signal ->
        it.signal = signal.toInt()
    }
    response.network?.let { network ->
        it.networkType = network.toInt()
    }
    it.isOnline = true
    it.isWifiPasswordError = false
}
