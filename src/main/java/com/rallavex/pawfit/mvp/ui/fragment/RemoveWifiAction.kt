/*
 * Callback bound to a single WiFi entry that asks the fragment to remove that entry.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData

internal class RemoveWifiAction(
    private val fragment: BaseP3SettingWifiWithBindingFragment,
    private val wifi: P3WifiData
) : () -> Unit {

    override fun invoke() {
        fragment.removeWifi(wifi)
    }

}
