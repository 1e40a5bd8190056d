/*
 * Records a password on the Wi-Fi entry and in the fragment's map keyed by formatted MAC, then
 * continues to location selection.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData

internal class SaveWifiPasswordAction(
    private val fragment: P3ProfileWifiSettingsFragment
) : (P3WifiData, String) -> Unit {
    override fun invoke(wifi: P3WifiData, pwd: String) {
        wifi.pwd = pwd
        fragment.verifiedPasswords[wifi.macFormat] = pwd
        fragment.selectWifiLocation(wifi, pwd)
    }
}
