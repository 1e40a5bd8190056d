/*
 * Receives an optional Wi-Fi/location pair. When a location is present and the pair's MAC equals
 * data.macFormat, it stores that location on data and calls savePassword with data and value. In
 * every other case it does nothing.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo

class ToSelectWifiLocationCallback(
    private val data: P3WifiData,
    private val fragment: BaseP3SettingWifiWithBindingFragment,
    private val value: String
) : Function1<Pair<WifiInfo, ILatLng?>?, kotlin.Unit> {
    override fun invoke(pair: Pair<WifiInfo, ILatLng?>?) {
        if (pair == null) {
            return
        }
        if (pair.second == null) {
            return
        }
        if (data.macFormat != pair.first.mac) {
            return
        }
        data.latLng = pair.second
        fragment.savePassword(data, value)
    }
}
