/*
 * Adapts a callback that takes a nullable error into a call to the activity's
 * handlePowerSaveResult. The tracker record, the requested state and the result callback are all
 * fixed at construction.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class PowerSaveResultHandler(
    private val activity: BasePetSettingActivity,
    private val record: TrackerRecord,
    private val enabled: Boolean,
    private val onResult: (Boolean) -> Unit
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        activity.handlePowerSaveResult(record, throwable, enabled, onResult)
    }
}
