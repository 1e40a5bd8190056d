/*
 * Builds a new single-button info dialog reporting a successful pet share request, with a yes
 * button.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

object SharingSuccessDialogFactory : () -> AppInfoDialogFragment {
    override fun invoke(): AppInfoDialogFragment {
        // Signal mode is turned on alongside a positive button only, which matches the dialog
        // having one choice.
        return AppInfoDialogFragment.Builder().setContentRes(R.string.pet_share_request_success)
            .setSignalMode(true)
            .setPositiveRes(R.string.choice_yes)
            .build2()
    }
}
