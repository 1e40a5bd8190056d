/*
 * Wraps the friend fetch in suspendRequest so callers get the pair of friend lists inside an
 * HttpResponse.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

internal class FriendRequestFriendsRequest(
    private val service: BaseAppMessageService,
    private val record: UserRecord,
) : suspend () -> HttpResponse<Pair<List<WalkFriendRecord>?, List<WalkFriendRecord>?>> {
    override suspend fun invoke(): HttpResponse<Pair<List<WalkFriendRecord>?, List<WalkFriendRecord>?>> {
        // A new fetch object is built on each call, so every invocation reads the repository
        // again.
        return suspendRequest { FriendRequestFriendsFetch(service, record).invoke() }
    }
}
