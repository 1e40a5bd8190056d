/*
 * Receives the location picker's result for one Wi-Fi entry. A null result, a missing location or
 * a different MAC is ignored. Otherwise, the location is stored on the entry and the password s is
 * applied.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo

internal class WifiLocationSelectedAction(
    private val data: P3WifiData,
    private val fragment: P3ProfileWifiSettingsFragment,
    private val s: String
) : (Pair<WifiInfo, ILatLng>?) -> Unit {

    override fun invoke(result: Pair<WifiInfo, ILatLng>?) {
        result ?: return
        if (result.second != null) {
            if (data.macFormat == result.first.mac) {
                data.latLng = result.second
                fragment.applyWifiPassword(data, s)
            }
        }
    }
}
