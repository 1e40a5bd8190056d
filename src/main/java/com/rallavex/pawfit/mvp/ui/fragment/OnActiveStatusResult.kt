/*
 * Handles the result of a tracker active-status check for the Wi-Fi settings fragment. On success,
 * a last-active status shows the status popup and an empty Wi-Fi list; any other status goes on to
 * query the Wi-Fi view model. On failure, it shows the error text if there is one, plus the
 * empty-list message.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus

internal class OnActiveStatusResult(
    private val fragment: P3ProfileWifiSettingsFragment
) : Function2<TrackerActiveStatus, Throwable?, Unit> {

    override fun invoke(activeStatus: TrackerActiveStatus, e: Throwable?) {
        if (e == null) {
            // For StatusLastActive, the Wi-Fi query is not started, and the list shows the
            // scan-failure text instead.
            if (activeStatus is TrackerActiveStatus.StatusLastActive) {
                fragment.longBatteryHelper.popLastActiveStatusThenShow(fragment.baseActivity, false)
                fragment.showWifiEmptyView(com.rallavex.pawfit.ext.getString2(R.string.fail_to_scan_wifi_list))
            } else {
                fragment.queryWifiViewModel()
            }
        } else {
            // getErrorMessage may return null. Then no error text appears, only the empty-list
            // message.
            val message = LongBatteryCommandHelper.getErrorMessage(e, false)
            if (message != null) {
                fragment.baseActivity.showErrorText(message)
            }
            fragment.showWifiEmptyView(com.rallavex.pawfit.ext.getString2(R.string.fail_to_scan_wifi_list))
        }
    }
}
