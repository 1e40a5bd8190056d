/*
 * Copies the online flag from a Firebase response onto tracker extras; coming online also clears
 * the Wi-Fi password error flag, while going offline leaves it as it was.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseOnlineResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras

internal class ApplyOnlineStatusHandler(private val response: FireBaseOnlineResponse) :
    (TrackerExtras) -> Unit {
    override fun invoke(extras: TrackerExtras) {
        extras.isOnline = response.isOnline
        if (response.isOnline) {
            extras.isWifiPasswordError = false
        }
    }
}
