/*
 * Handles a trip share failure by showing the save-file error on the host activity; the throwable
 * is ignored.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.showErrorRes

class TripShareErrorListener(private val fragment: MainColorfulTripFragment) : (Throwable) -> Unit{

    override fun invoke(throwable: Throwable) {
        fragment.hostActivity.showErrorRes(R.string.save_file_fail)
    }
}
