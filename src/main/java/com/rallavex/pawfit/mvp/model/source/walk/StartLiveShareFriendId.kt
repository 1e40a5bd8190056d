/*
 * Function object that maps a walk friend record to its id as a string.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

private object StartLiveShareFriendId :
    (WalkFriendRecord) -> CharSequence {
    override fun invoke(it: WalkFriendRecord): CharSequence {
        return "${it.id}"
    }
}
