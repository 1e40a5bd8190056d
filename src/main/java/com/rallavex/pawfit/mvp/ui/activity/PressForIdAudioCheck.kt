/*
 * Opens the press-for-ID audio screen for this pet, picking the P3 screen when isTr3Tracker holds
 * and the other screen otherwise. The action runs only while the item is enabled.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.isTr3Tracker

internal class PressForIdAudioCheck(
    private val activity: BasePetSettingActivity
) : () -> Unit {

    override fun invoke() {
        if (activity.binding.ppivPressForIdAudio.isEnabled) {
            activity.runActionOnce {
                // Disabling the item inside the action stops further taps from launching again,
                // and nothing here enables it again.
                activity.binding.ppivPressForIdAudio.isEnabled = false
                if (activity.pet.isTr3Tracker()) {
                    activity.startActivity(
                        P3PressForIdActivity.newIntent(
                            activity,
                            activity.pet.pid
                        )
                    )
                } else {
                    activity.startActivity(
                        PressForIdActivity.newIntent(
                            activity,
                            activity.pet.pid
                        )
                    )
                }
            }
        }
    }

}
