/*
 * Finishes the host activity with its updated flag set to false, but only when that activity is a
 * SafeZoneActivity; otherwise a call does nothing.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity

internal class NeoSafetyZoneFinishNotUpdatedAction(private val fragment: NeoSafetyZoneFragment) :
    Function0<Unit> {
    override operator fun invoke() {
        val activity = fragment.baseActivity
        if (activity is SafeZoneActivity) {
            activity.setResultUpdated(false)
            activity.finish()
        }
    }
}
