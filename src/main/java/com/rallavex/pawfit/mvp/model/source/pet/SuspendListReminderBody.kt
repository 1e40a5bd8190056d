/*
 * Suspending wrapper that returns the result of the repository's listReminder for the given user.
 */
package com.rallavex.pawfit.mvp.model.source.pet

import com.rallavex.pawfit.mvp.model.room.record.UserRecord

private suspend fun NeoPetDataRepository.suspendListReminderBody(user: UserRecord): Boolean {
    return listReminder(user)
}
