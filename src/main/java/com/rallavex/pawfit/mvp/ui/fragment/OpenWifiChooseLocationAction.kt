/*
 * Opens the location picker for one Wi-Fi entry, passing its WifiInfo, a title, the pet's pid and
 * a true flag. The result returns to the fragment under request code 297.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.ext.hasWifiTracker
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.ui.activity.WifiChooseLocationActivity
import com.rallavex.pawfit.R

internal class OpenWifiChooseLocationAction(
    private val fragment: P3ProfileWifiSettingsFragment,
    private val data: P3WifiData
) : () -> Unit {

    override fun invoke() {
        fragment.startActivityForResult(
            WifiChooseLocationActivity.newIntent(
                fragment.baseActivity,
                data.toWifiInfo(),
                if (fragment.pet.hasWifiTracker()) {
                    com.rallavex.pawfit.ext.getString2(R.string.Tracker_wifi)
                } else {
                    com.rallavex.pawfit.ext.getString2(R.string.title_pet_settings_wifi)
                },
                fragment.pet.pid,
                true
            ), 297
        )
    }
}
