/*
 * Predicate that returns true when the report share sender's id matches a friend of the user, and
 * false when no such friend is found.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.mvp.model.jsonbean.ReportShareResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal class SenderFriendCheck(
    private val user: UserRecord,
    private val response: ReportShareResponse,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return user.findFriendByUid(response.senderId) != null
    }
}
