/*
 * Starts live sharing by adding the given friends to the pet's share-friend collection, keeping
 * any entries already there.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

suspend fun PawfitWalkDataRepository.startLiveShare(
    pet: IWalkPet,
    shareFriends: List<WalkFriendRecord>
) {
    pet.walkExtras.shareFriends.addAll(shareFriends)
}
