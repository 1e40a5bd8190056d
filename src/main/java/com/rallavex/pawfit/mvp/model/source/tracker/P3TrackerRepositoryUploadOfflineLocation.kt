/*
 * Passes all the given offline location records to userDao for insertion as one list.
 */
package com.rallavex.pawfit.mvp.model.source.tracker

import com.rallavex.pawfit.mvp.model.room.record.OfflineLocationRecord

internal suspend fun P3TrackerRepository.uploadOfflineLocation(
    locations: List<OfflineLocationRecord>
) {
    userDao.insertOfflineLocations(locations)
}
