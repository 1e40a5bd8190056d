package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.ActivitiesDetailsActivity

class OpenDetailsRangeCallback(private val fragment: MainActivityKtFragment) {

    /**
     * The calendar's day views report the pet's id and the tapped day's start
     * (MonthActivitiesView), so the day is the second value.
     */
    fun openDetailsForRange(pid: Long, start: Long) {
        with(fragment) {
            runOnce {
                // The details screen opens on the current pet at the day's start, inside runOnce.
                val pet = currentPet() ?: return@runOnce
                startActivity(ActivitiesDetailsActivity.newIntent(hostActivity, pet.pid, start))
            }
        }
    }
}
