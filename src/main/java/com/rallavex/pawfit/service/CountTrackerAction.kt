/*
 * Builds a closure that copies the reported count into tracker extras and clears the Wi-Fi
 * password error flag.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseCountResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras

internal fun CountTrackerAction(
    response: FireBaseCountResponse
) = { it: TrackerExtras ->
    it.count = response.count
    it.isWifiPasswordError = false
    Unit
}
