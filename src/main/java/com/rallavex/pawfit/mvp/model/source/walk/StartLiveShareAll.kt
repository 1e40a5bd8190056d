/*
 * Starts live sharing for every pet and its friend list by running one shared per-pair starter
 * concurrently. The result is true only if every pair's request returns true.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import kotlin.Pair

class StartLiveShareAll(
    private val pairs: List<Pair<IWalkPet, List<WalkFriendRecord>>>,
    private val repository: PawfitWalkDataRepository,
    private val user: UserRecord,
    private val time: Long
) {

    /**
     * An empty pairs list yields true, because all over no results holds.
     */
    suspend operator fun invoke(): Boolean {

        val mapEach = StartLiveShareEach(repository, user, time)

        // at most 4 requests run at the same time
        return pairs.mapToAwaitAll(4) {
            mapEach.invoke(it)
        }.all { it }
    }
}
