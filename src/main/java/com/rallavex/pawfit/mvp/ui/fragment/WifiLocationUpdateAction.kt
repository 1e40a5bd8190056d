/*
 * Receives the location picker's result for one Wi-Fi entry. When a location comes back for the
 * same MAC, it stores the location on the entry and refreshes the activity UI; otherwise, nothing
 * happens.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo

internal class WifiLocationUpdateAction(
    private val data: P3WifiData,
    private val fragment: P3ProfileWifiSettingsFragment
) : (Pair<WifiInfo, ILatLng>?) -> Unit {

    override fun invoke(result: Pair<WifiInfo, ILatLng>?) {
        result ?: return
        if (result.second != null) {
            if (data.macFormat == result.first.mac) {
                data.latLng = result.second
                fragment.updateActivityUi()
            }
        }
    }
}
