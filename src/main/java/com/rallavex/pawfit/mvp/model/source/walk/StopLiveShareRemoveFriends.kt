/*
 * Removes the given friends from a pet's share list and returns true if any friend was removed.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

class StopLiveShareRemoveFriends(
    private val pet: IWalkPet,
    private val friends: List<WalkFriendRecord>
) {
    operator fun invoke(): Boolean = pet.walkExtras.shareFriends.removeAll(friends)
}
