/*
 * Opens the Wi-Fi settings screen for this pet through runActionOnce, choosing the P3 screen when
 * isTr3Tracker holds and the other Wi-Fi screen otherwise.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.isTr3Tracker

internal class WifiSettingsAction(
    private val activity: BasePetSettingActivity
) : () -> Unit {

    override fun invoke() {
        activity.runActionOnce {
            if (activity.pet.isTr3Tracker()) {
                activity.startActivity(
                    P3ProfileWifiSettingsActivity.createIntent(
                        activity,
                        activity.pet.pid
                    )
                )
            } else {
                // The non-P3 screen takes an extra true flag, which the P3 screen's intent does
                // not.
                activity.startActivity(
                    PetProfileWifiSettingActivity.newIntent(
                        activity,
                        activity.pet.pid,
                        true
                    )
                )
            }
        }
    }

}
