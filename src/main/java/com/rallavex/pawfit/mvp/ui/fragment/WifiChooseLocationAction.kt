/*
 * Callback bound to a single WiFi entry that opens the location picker for it from the fragment.
 * The screen gets the tracker-WiFi title when the pet record has a WiFi tracker, and the
 * pet-settings WiFi title otherwise. The result comes back to the fragment under request code 297.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasWifiTracker
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.ui.activity.WifiChooseLocationActivity

internal class WifiChooseLocationAction(
    private val fragment: BaseP3SettingWifiWithBindingFragment,
    private val wifi: P3WifiData
) : () -> Unit {

    override fun invoke() {
        fragment.startActivityForResult(WifiChooseLocationActivity.newIntent(
            context = fragment.wifiContext,
            wifiInfo = wifi.toWifiInfo(),
            trakcerTitle =  getString2(if (hasWifiTracker(fragment.petRecord)) R.string.Tracker_wifi else R.string.title_pet_settings_wifi),
            pid = fragment.petRecord.pid,
            needOpenGps = true
        ), 297)
    }

}
