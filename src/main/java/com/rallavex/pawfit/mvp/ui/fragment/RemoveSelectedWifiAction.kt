/*
 * Removes the given Wi-Fi entry from the fragment, then refreshes the activity UI so it shows the
 * removal.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData

internal class RemoveSelectedWifiAction(
    private val fragment: P3ProfileWifiSettingsFragment,
    private val data: P3WifiData
) : () -> Unit {

    override fun invoke() {
        fragment.removeSelectedWifi(data)
        fragment.updateActivityUi()
    }
}
