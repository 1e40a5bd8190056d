/*
 * Starts WalkPetHistoryActivity from the held fragment, building the intent with its base
 * activity; no result is awaited.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.WalkPetHistoryActivity

internal class OpenWalkPetHistory(
    private val thisRef: PawfitWalkMainFragment
) : () -> Unit {
    override fun invoke() {
        thisRef.startActivity(
            WalkPetHistoryActivity.buildIntent(
                thisRef.baseActivity
            )
        )
    }
}
