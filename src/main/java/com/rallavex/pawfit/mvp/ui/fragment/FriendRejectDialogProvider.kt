/*
 * Builds a new AppInfoDialogFragment on each call, with a choice_ok positive button and signal
 * mode on; no content text is set.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

internal object FriendRejectDialogProvider : () -> AppInfoDialogFragment {
    override fun invoke(): AppInfoDialogFragment {
        return AppInfoDialogFragment.Builder()
            .setPositiveRes(R.string.choice_ok)
            .setSignalMode(true)
            .build2()
    }
}
