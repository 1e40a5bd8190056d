/*
 * Builds a new AppInfoDialogFragment on each call, with an OK positive button, signal mode on, and
 * the location-share-fail text as its content.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

internal object FriendShareNetworkEndDialogProvider : () -> AppInfoDialogFragment {
    override fun invoke(): AppInfoDialogFragment {
        return AppInfoDialogFragment.Builder()
            .setPositiveRes(R.string.OK)
            .setSignalMode(true)
            .setContentRes(R.string.dialog_location_share_fail_content)
            .build2()
    }
}
