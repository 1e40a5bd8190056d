/*
 * Starts live sharing for one pet and its friends by passing the fixed user and time, with the
 * pair, to the repository.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import kotlin.Pair

class StartLiveShareEach(
    private val repository: PawfitWalkDataRepository,
    private val user: UserRecord,
    private val time: Long
) {

    /**
     * The result is the repository's success flag, unchanged.
     */
    suspend operator fun invoke(pair: Pair<IWalkPet, List<WalkFriendRecord>>): Boolean =
        repository.startLiveShare(user, time, pair.first, pair.second)
}
