/*
 * Stores a tracker model and version as a version popup record through userDao.
 */
package com.rallavex.pawfit.mvp.model.source.tracker

import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionPopupRecord

internal suspend fun P3TrackerRepository.insertVersionPopup(
    model: String?,
    version: String?
) {
    userDao.insertTrackerVersionPopup(TrackerVersionPopupRecord().apply {
        // A null model or version is stored as an empty string.
        this.model = model ?: ""
        this.version = version ?: ""
    })
}
