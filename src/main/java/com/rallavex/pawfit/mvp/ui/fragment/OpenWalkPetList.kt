/*
 * Starts WalkPetListActivity from the held fragment with its base activity and a fixed true flag;
 * no result is awaited.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.WalkPetListActivity

internal class OpenWalkPetList(
    private val thisRef: PawfitWalkMainFragment
) : () -> Unit {
    override fun invoke() {
        thisRef.startActivity(
            WalkPetListActivity.createIntent(
                thisRef.baseActivity, true
            )
        )
    }
}
