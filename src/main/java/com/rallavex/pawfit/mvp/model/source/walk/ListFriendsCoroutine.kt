/*
 * Replaces the user's family and other friend lists, clears the refresh flag that accepting a
 * request sets, and fires the friends-change notification.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

fun listFriendsCoroutine(
    user: UserRecord,
    familyFriends: List<WalkFriendRecord>,
    otherFriends: List<WalkFriendRecord>
) {
    user.familyFriends = familyFriends
    user.otherFriends = otherFriends
    user.isNeedToRefreshFriends = false
    user.callChangeWalkFriends()
}
