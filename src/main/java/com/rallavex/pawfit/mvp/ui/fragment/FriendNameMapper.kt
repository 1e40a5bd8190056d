/*
 * Turns a walk friend record into its name as a CharSequence label.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

private object FriendNameMapper : (WalkFriendRecord) -> CharSequence {

    override fun invoke(t: WalkFriendRecord): CharSequence {
        return t.name
    }
}
