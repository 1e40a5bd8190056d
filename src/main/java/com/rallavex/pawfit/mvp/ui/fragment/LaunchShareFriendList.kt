/*
 * Opens the share-location friend list for a result, which comes back to the fragment's
 * onActivityResult.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.ShareLocationFriendListActivity

internal class LaunchShareFriendList(private val fragment: BaseMainMapFragment) : () -> Unit {

    override fun invoke() {
        // Request code 99 marks this launch when its result is delivered.
        fragment.startActivityForResult(
            ShareLocationFriendListActivity.createIntent(fragment.baseActivity),
            99
        )
    }
}
