/*
 * Turns a stop click into a status change. It clears the started flag on the shared walk status
 * and asks the fragment to refresh its views.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.view.View
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMainStatus

class StopClickListener(
    private val status: PawfitWalkMainStatus,
    private val fragment: PawfitWalkMainFragment
) : Function1<View, Unit> {
    /**
     * The status must be PawfitWalkMainStatus.Started, or the cast below throws
     * ClassCastException.
     */
    fun onStopClick(view: View) {
        (status as PawfitWalkMainStatus.Started).started = false
        // This runs after the flag is cleared, so the refreshed views show the stopped state.
        fragment.setViewStatus()
    }

    override fun invoke(view: View) {
        onStopClick(view)
    }
}
