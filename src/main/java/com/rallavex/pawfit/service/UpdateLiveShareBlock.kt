/*
 * Updates the user's live walk share from a walk share response through the proxy's walk data
 * repository. It passes an id that the proxy parses from the given index and id string and returns
 * the repository's result.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.WalkShareResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal class UpdateLiveShareBlock(
    private val proxy: BaseFirebaseMessageProxy,
    private val user: UserRecord,
    private val response: WalkShareResponse,
    private val index: Int,
    private val id: String
) {
    suspend fun execute() =
        proxy
            .pawfitWalkDataRepository
            .updateLiveShareForMe(user, response, proxy.parseIdWithPrefix(index, id))
}
