package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.ActivitiesDetailsActivity

class OpenDetailsRangeCallback(private val fragment: MainActivityKtFragment) {

    fun openDetailsForRange(start: Long, end: Long) {
        with(fragment) {
            runOnce {
                // The details screen opens on the current pet at the range's start, inside runOnce.
                val pet = currentPet() ?: return@runOnce
                startActivity(ActivitiesDetailsActivity.newIntent(hostActivity, pet.pid, start))
            }
        }
    }
}
