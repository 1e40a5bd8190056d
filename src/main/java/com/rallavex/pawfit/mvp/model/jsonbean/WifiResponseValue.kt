/*
 * Protocol response carrying the Wi-Fi entries, returned as-is by getWifiItems.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class WifiResponseValue(
	private val wifis: List<P3WifiData>,
) : ProtocolResponseValue() {

	fun getWifiItems() = wifis
}
