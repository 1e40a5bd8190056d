/*
 * Pairs one WalkFriendRecord with one AuthHistoryRecord as an immutable value whose equality, copy
 * and toString cover both.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.mvp.model.room.record.AuthHistoryRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

@StabilityInferred(parameters = 0)
data class AuthHistoryShowInfo(
    val friend: WalkFriendRecord,
    val record: AuthHistoryRecord,
)
