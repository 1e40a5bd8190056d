/*
 * Handles a request for the pet's voice feature: trackers that pass isVoiceTracker open one of two
 * voice screens, and all others get a dialog saying voice is unsupported. The P3 voice screen is
 * chosen when isTr3Tracker also holds. Both screen launches go through the activity's
 * runActionOnce, but the dialog does not.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.isVoiceTracker
import com.rallavex.pawfit.mvp.ui.dialog.PawfitVoiceUnsupportedDialogCreator

internal class DeviceHardwareVoiceCheck(
    private val activity: BasePetSettingActivity
) : () -> Unit {

    override fun invoke() {
        if (activity.pet.isVoiceTracker()) {
            if (activity.pet.isTr3Tracker()) {
                activity.runActionOnce {
                    activity.startActivity(
                        P3PawfitVoiceActivity.createIntent(
                            activity,
                            activity.petId
                        )
                    )
                }
            } else {

                activity.runActionOnce {
                    activity.startActivity(
                        PawfitVoiceActivity.newIntent(
                            activity,
                            activity.petId
                        )
                    )
                }
            }
        } else {
            val fragment =
                PawfitVoiceUnsupportedDialogCreator.createDialog(activity, activity.pet)
            // The tag names this dialog fragment in the activity's support fragment manager.
            fragment.show(activity.supportFragmentManager, "PawfitVoiceUnsupported")
        }
    }

}
