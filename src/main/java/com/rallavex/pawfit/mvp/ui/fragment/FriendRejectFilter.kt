/*
 * A predicate that keeps a walk friend record only when its uid is missing from uids.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

private class FriendRejectFilter(private val uids: List<Long>) : (WalkFriendRecord) -> Boolean {
    override fun invoke(it: WalkFriendRecord): Boolean {
        // An empty uids list keeps every record.
        return !uids.contains(it.uid)
    }
}
