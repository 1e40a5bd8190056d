/*
 * Builds a new AppInfoDialogFragment on each call, with an OK positive button, signal mode on, and
 * the friend-stop-location text as its content.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

internal object FriendShareLocationEndDialogProvider : () -> AppInfoDialogFragment {
    override fun invoke(): AppInfoDialogFragment {
        return AppInfoDialogFragment.Builder()
            .setPositiveRes(R.string.OK)
            .setSignalMode(true)
            .setContentRes(R.string.dialog_friend_stop_location_content)
            .build2()
    }
}
