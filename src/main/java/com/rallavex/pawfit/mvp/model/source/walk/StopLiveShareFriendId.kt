/*
 * Turns a walk friend into its id as text.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

object StopLiveShareFriendId {
    operator fun invoke(it: WalkFriendRecord): CharSequence = it.id.toString()
}
