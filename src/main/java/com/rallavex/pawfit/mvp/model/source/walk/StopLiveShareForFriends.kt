/*
 * Stops live sharing of a walk for each pet and its friend list, and reports whether the stop
 * succeeded for every pair.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.stopLiveShareForFriends(
    pairs: List<Pair<IWalkPet, List<WalkFriendRecord>>>,
    repository: PawfitWalkDataRepository,
    record: UserRecord,
    walkId: Long
): Boolean {
    // Because all is true on an empty list, no pairs counts as success, and a single false makes
    // the whole result false.
    return pairs.mapToAwaitAll(4) {
        stopLiveShareForPair(repository, record, walkId, it)
    }.all { it }
}
