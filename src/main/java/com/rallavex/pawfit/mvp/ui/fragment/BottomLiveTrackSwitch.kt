/*
 * Runs the long-battery status check for a pet record, then in its callback reports any error,
 * stamps the GPS request time and opens the target live-check switch.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.RequestActiveState
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoFunctionSwitch

internal suspend fun BaseMainMapFragment.checkLiveTrackSwitch(
    record: BasePetRecord,
    liveTrackSwitch: LiveTrackSwitch,
    isCheckNowStatus: Boolean,
    targetSwitch: LiveTrackSwitch,
    functionSwitch: NeoFunctionSwitch,
) {
    longBatteryCommandHelper.checkStatusDefault(userRecord, record) { result, error ->
        error?.let { LongBatteryCommandHelper.getErrorMessage(it, true) }?.let {
            baseActivity.showErrorText(it)
        }
        // Stamped only when the switch being changed involves GPS, whatever the check result.
        if (liveTrackSwitch.gps) {
            record.gpsRequestTime = System.currentTimeMillis()
        }
        // The BLE-then-network route is taken only when the current status is checked, the record
        // is in long battery life mode and the tracker is not StatusActive.
        if (isCheckNowStatus && record.isLongBatteryLifeMode() && result !is TrackerActiveStatus.StatusActive) {
            trackerPresenter.switchLiveCheckSwitchByBleThenNetwork(record, targetSwitch, true, RequestActiveState(record.tid, result))
        } else {
            trackerPresenter.openLiveCheckSwitch(record, targetSwitch, RequestActiveState(record.tid, result))
        }
        extensionFloatActionButton.updateFunction(functionSwitch.functionId)
    }
}
