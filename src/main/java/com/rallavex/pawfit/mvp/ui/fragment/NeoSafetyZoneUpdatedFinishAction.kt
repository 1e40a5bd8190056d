/*
 * Finishes the host activity with its updated flag set to true; a call does nothing when the
 * fragment is no longer added or the activity is not a SafeZoneActivity.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity

internal class NeoSafetyZoneUpdatedFinishAction(private val fragment: NeoSafetyZoneFragment) :
    Function0<Unit> {
    override operator fun invoke() {
        if (fragment.isAdded) {
            val activity = fragment.baseActivity
            if (activity is SafeZoneActivity) {
                activity.setResultUpdated(true)
                activity.finish()
            }
        }
    }
}
