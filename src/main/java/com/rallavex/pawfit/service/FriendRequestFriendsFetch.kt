/*
 * Exposes the walk repository's friend listing for one user as a no-argument suspend function that
 * returns the pair of friend lists.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

internal class FriendRequestFriendsFetch(
    private val service: BaseAppMessageService,
    private val record: UserRecord,
) : suspend () -> Pair<List<WalkFriendRecord>?, List<WalkFriendRecord>?> {
    override suspend fun invoke(): Pair<List<WalkFriendRecord>, List<WalkFriendRecord>> {
        return service.walkRepository.listFriends(record)
    }
}
