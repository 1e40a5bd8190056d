/*
 * Marks an authorization end in the bind-pet repository for each history, passing the pair's first
 * and second Long in that order.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.AuthPetHistory
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal suspend fun saveBindPetHistories(
    histories: HashMap<AuthPetHistory, Pair<Long, Long>>,
    service: BaseAppMessageService,
    user: UserRecord
) {

    histories.forEach {
        service.app.bindPetDataRepository.markAuthEndToHistory(user, it.key, it.value.first, it.value.second)
    }
}
