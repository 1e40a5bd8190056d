/*
 * Starts the Wi-Fi verification screen for one entry after keeping that entry in the fragment's
 * pendingWifi. It passes the pet's identity, tracker model, tid, the entry, a true flag, pid and
 * sign, and the result returns under request code 289.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.ui.activity.P3WifiVerifyActivity

internal class VerifyWifiAction(
    private val fragment: P3ProfileWifiSettingsFragment,
    private val data: P3WifiData
) : () -> Unit {

    override fun invoke() {
        fragment.pendingWifi = data
        fragment.startActivityForResult(
            P3WifiVerifyActivity.newIntent(
                fragment.baseActivity,
                fragment.pet.identity,
                fragment.pet.trackerModel(),
                fragment.pet.tid,
                data,
                true,
                fragment.pet.pid,
                fragment.pet.sign
            ), 289
        )
    }
}
