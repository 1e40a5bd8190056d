/*
 * Sets the user's friend-refresh flag; listFriendsCoroutine clears it after storing lists.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.UserRecord

fun acceptFriendRequestRefreshFlag(
    record: UserRecord
) {
    record.isNeedToRefreshFriends = true
}
