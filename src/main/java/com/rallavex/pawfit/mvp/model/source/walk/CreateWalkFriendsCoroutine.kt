/*
 * Builds a friend record from the registration data with the friend id from the response, appends
 * it to the user's other-friends list and returns it; the family flag is not checked here.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.jsonbean.CreateFriendResp
import com.rallavex.pawfit.mvp.model.jsonbean.WalkFriendRegisterData
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

fun createWalkFriendsCoroutine(
    data: WalkFriendRegisterData,
    resp: CreateFriendResp,
    record: UserRecord
):WalkFriendRecord {
    return data.toRecord(resp.friendId)
        .also { record.otherFriends.add(it) }
}
