/*
 * Stops live sharing for one pet and its friends by passing the fixed user and time, with the
 * pair, to the repository, and returns its success flag.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import kotlin.Pair

class StopLiveShareEach(
    private val repository: PawfitWalkDataRepository,
    private val user: UserRecord,
    private val time: Long
) {
    suspend operator fun invoke(pair: Pair<IWalkPet, List<WalkFriendRecord>>): Boolean =
        repository.stopLiveShare(user, time, pair.first, pair.second)
}
