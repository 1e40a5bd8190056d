package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.common.util.LocationChecker
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder

/**
 * 检查wifi状态。检查前后切换[setLoading]，结束后标记检查完成
 */
internal suspend fun checkWifiState(fragment: BaseP3SettingWifiWithBindingFragment) {
    // Skipped while a check is running, but finishCheck is still called either way.
    if (!fragment.isChecking) {
        fragment.setLoading(true)
        CheckBleHolder.Companion.run {
            // Runs only with Bluetooth ready, or with location permission and location services
            // on. Otherwise loading just toggles.
            if (isBluetoothReady() || (hasLocationPermission() && LocationChecker.isLocationEnabled())){
                fragment.checkWifiHolder.awaitCheck()
            }
        }
        fragment.setLoading(false)
        fragment.isCheckFinished = true
    }
    fragment.finishCheck()
}
