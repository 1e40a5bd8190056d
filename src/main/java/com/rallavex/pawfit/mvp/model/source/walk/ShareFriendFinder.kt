package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.ext.findFriendById
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

/**
 * Looks a friend record up by id in the given user record, returning whatever findFriendById
 * yields, null included.
 */
private class ShareFriendFinder(private val record: UserRecord) : (Long) -> WalkFriendRecord? {
    override fun invoke(id: Long): WalkFriendRecord? = record.findFriendById(id)
}
