/*
 * Opens the Wi-Fi selection activity for the fragment's pet with the fragment's current Wi-Fi
 * list, started for result under request code 801 so the selection returns to the fragment.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.SafetyZoneWifiSelectedActivity

internal class NeoSafetyZoneOpenWifiSelectAction(private val fragment: NeoSafetyZoneFragment) :
    Function0<Unit> {
    override operator fun invoke() {
        fragment.startActivityForResult(
            SafetyZoneWifiSelectedActivity.createIntent(
                fragment.baseActivity,
                fragment.pet.pid,
                fragment.wifiList
            ),
            801
        )
    }
}
