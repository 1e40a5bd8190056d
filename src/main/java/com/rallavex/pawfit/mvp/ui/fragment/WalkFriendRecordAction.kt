/*
 * Hands the captured walk-friend record to the fragment's share-location view model when invoked.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

internal class WalkFriendRecordAction(private val fragment: BaseMainMapFragment, private val record: WalkFriendRecord) : () -> Unit {
    override fun invoke() {
        fragment.getShareLocationViewModel().handleWalkFriend(record)
    }
}
