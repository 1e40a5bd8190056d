package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.ActivitiesDetailsActivity

class OpenDetailsRangeCallback(private val fragment: MainActivityKtFragment) {

    fun openDetailsForRange(start: Long, end: Long) {
        with(fragment) {
            runOnce {
                // start and end are passed to the details screen unchanged, inside runOnce.
                startActivity(ActivitiesDetailsActivity.createIntent(hostActivity, start, end))
            }
        }
    }
}
