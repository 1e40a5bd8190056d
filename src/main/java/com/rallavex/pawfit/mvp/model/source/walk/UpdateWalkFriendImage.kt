/*
 * Sets a walk friend's image field to the given string unchanged.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

internal fun WalkFriendRecord.updateWalkFriendImage(s: String) {
    this.image = s
}
