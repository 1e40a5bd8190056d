/*
 * Starts live sharing for one set of pet and friend pairs and stops it for another, running both
 * at once in the caller's scope and combining the two results into one.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.updateLiveShareForFriends(
    startPairs: List<Pair<IWalkPet, List<WalkFriendRecord>>>,
    repository: PawfitWalkDataRepository,
    record: UserRecord,
    walkId: Long,
    stopPairs: List<Pair<IWalkPet, List<WalkFriendRecord>>>
): Boolean {
    // Both async blocks are launched before either await, so the start and stop batches run
    // concurrently rather than one after the other.
    val startDef = async {
        startLiveShareForFriends(startPairs, repository, record, walkId)
    }
    val stopDef = async {
        stopLiveShareForFriends(stopPairs, repository, record, walkId)
    }
    val startResult = startDef.await()
    val stopResult = stopDef.await()
    // True only when both the start batch and the stop batch report success.
    return startResult && stopResult
}
