/*
 * Copies the coordinate from a WiFi-info pair onto the held WiFi entry; a null pair, a null
 * coordinate, or a MAC that differs from the entry's formatted MAC leaves the entry unchanged.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo

internal class ApplyLocationAction(
    private val wifi: P3WifiData
) : (Pair<WifiInfo, ILatLng?>?) -> Unit {

    override fun invoke(pair: Pair<WifiInfo, ILatLng?>?) {
        this.apply(pair)
    }

    fun apply(pair: Pair<WifiInfo,ILatLng?>?){
        pair?.let {
            if (it.second != null && wifi.macFormat == it.first.mac){
                wifi.latLng = it.second
            }
        }
    }

}
