/*
 * Builds a new info dialog on each invoke, showing the friend-accept wait timeout message with an
 * OK positive button and signal mode turned on.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

internal object WaitFriendAcceptTimeoutDialogInitializer : () -> AppInfoDialogFragment {

    override fun invoke() = AppInfoDialogFragment.Builder()
        .setPositiveRes(R.string.OK)
        .setSignalMode(true)
        .setContentRes(R.string.dialog_location_wait_friend_accept_timeout)
        .build2()
}
