/*
 * Records which MAC addresses a scan saw at one phone position and time; getLatLngByMac returns
 * that position only for MACs in the set.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.imap.ILatLng
import java.util.HashSet

data class WifiLocationsOnScan(
	private val phoneLatLng: ILatLng,
	private val time: Long,
	private val macs: HashSet<String>,
) {
	fun getLatLngByMac(mac: String): ILatLng? {
		if (macs.contains(mac)) {
			return phoneLatLng
		}
		return null
	}

	fun getMacSet() = macs
	fun getLatLng() = phoneLatLng
	fun getTimestamp() = time
}
