package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseOnlineResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras

internal class ApplyOnlineStatusHandler(private val response: FireBaseOnlineResponse) :
    (TrackerExtras) -> Unit {
    override fun invoke(p1: TrackerExtras) {
        p1.isOnline = response.isOnline
        // Going online clears the Wi-Fi password error. Going offline leaves that flag as it was.
        if (response.isOnline) {
            p1.isWifiPasswordError = false
        }
    }
}
