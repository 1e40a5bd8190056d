package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

internal fun WalkFriendRecord.updateWalkFriendAllow(allow: Boolean?) {
    // A null argument counts as not allowed.
    this.isAllow = allow == true
}
