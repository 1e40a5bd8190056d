/*
 * Opens the voice picker activity for the fragment's pet with its selected voice, started for
 * result under request code 802 so the pick returns to the fragment.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.SafetyZonePawfitVoiceActivity

internal class NeoSafetyZoneOpenVoicePickerAction(private val fragment: NeoSafetyZoneFragment) :
    Function0<Unit> {
    override operator fun invoke() {
        val activity = fragment.baseActivity
        val pid = fragment.pet.pid
        // With no voice selected, 0 is sent as the voice id.
        val voiceId = fragment.selectedVoiceId ?: 0L

        fragment.startActivityForResult(
            SafetyZonePawfitVoiceActivity.createIntent(
                activity,
                pid,
                voiceId
            ), 802
        )
    }
}
