/*
 * Clears the activity's disconnection-rescue synced flag, then asks the long battery command
 * helper to check tracker status for the current user and pet.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal suspend fun refreshPetDataStatus(
    activity: BasePetSettingActivity,
    onResult: (Boolean) -> Unit,
    record: TrackerRecord?,
    enabled: Boolean
) {
    activity.disconnectionRescueSynced = false
    // The third parameter is left at its default value
    activity.longBatteryCommandHelper.checkStatusDefault(
        currentUser,
        activity.pet,
        callback = TrackerStatusResult(activity, onResult, record, enabled)
    )
}
