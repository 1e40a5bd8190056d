/*
 * Sets the record's firmware auto-update flag in memory; this function does not save it.
 */
package com.rallavex.pawfit.mvp.model.source.tracker

import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal suspend fun P3TrackerRepository.setFirmwareAutoUpdate(
    record: TrackerRecord,
    value: Boolean
) {
    record.isAutoUpdate = value
}
