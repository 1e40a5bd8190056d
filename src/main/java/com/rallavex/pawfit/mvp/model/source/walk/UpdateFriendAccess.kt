/*
 * Sets a walk friend's allow flag to the given value; nothing else on the record changes.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

class UpdateFriendAccess(
    private val record: WalkFriendRecord,
    private val allow: Boolean
) {
    operator fun invoke() {
        record.isAllow = allow
    }
}
