/*
 * Opens the share-location friend list for a result, which comes back to the fragment under
 * request code 99.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.ShareLocationFriendListActivity

internal class ShareLocationFriendListAction(private val fragment: BaseMainMapFragment) : () ->
Unit {
    override fun invoke() {
        fragment.startActivityForResult(
            ShareLocationFriendListActivity.createIntent(fragment.baseActivity),
            99
        )
    }
}
