/*
 * Builds the info dialog that warns a cancel is not allowed now, with a warning title, a single OK
 * button and setSignalMode(true).
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

internal class CannotCancelCurrentDialog : Function0<AppInfoDialogFragment> {
    override fun invoke(): AppInfoDialogFragment {
        return AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.title_warning)
            .setContentRes(R.string.content_cancel_next_first)
            .setPositiveRes(R.string.choice_ok)
            .setSignalMode(true)
            .build2()
    }

    companion object {
        /**
         * Stateless shared instance; each invoke still starts a fresh Builder.
         */
        val INSTANCE = CannotCancelCurrentDialog()
    }
}
