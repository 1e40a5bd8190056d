package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.common.util.LocationChecker
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder

/**
 * 检查wifi状态。检查前后切换[BaseP3SettingWifiWithBindingFragment.refreshing]，结束后标记检查完成
 */
internal suspend fun checkWifiState(fragment: BaseP3SettingWifiWithBindingFragment) {
    // Skipped once a check has run for this view, but the list is still loaded either way.
    if (!fragment.checkLocked) {
        fragment.refreshing = true
        CheckBleHolder.Companion.run {
            // Runs only with Bluetooth ready, or with the scan permission and location services
            // on. Otherwise refreshing just toggles.
            if (isBleReady() || (hasBlePermission() && LocationChecker.isLocationEnabled())){
                fragment.checkWifiHolder.runCheck()
            }
        }
        fragment.refreshing = false
        fragment.checkLocked = true
    }
    fragment.loadWifiList()
}
