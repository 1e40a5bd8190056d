package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

internal fun WalkFriendRecord.updateWalkFriendAllow(allow: Boolean?) {
    // A null argument is stored as-is, replacing any earlier value.
    this.isAllow = allow
}
