/*
 * Matches a message against a keyword by the name of the pet or friend it belongs to, ignoring
 * case.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

object MessageMatcher {

    @JvmStatic
    fun matches(user: UserRecord, record: MessageRecord, keywords: String): Boolean {
        // The sign of pid picks the owner. Zero or more is a pet id, and a negative value is a
        // friend's uid negated, so pid -42 looks up friend 42.
        if (record.pid >= 0) {
            val basePet = user.getBasePetById(record.pid)
            if (basePet != null && (basePet.name ?: "").contains(keywords, true)) {
                return true
            }
        } else {
            val friend = user.findFriendByUid(-record.pid)
            if (friend != null && (friend.name ?: "").contains(keywords, true)) {
                return true
            }
        }

        return false
    }
}
