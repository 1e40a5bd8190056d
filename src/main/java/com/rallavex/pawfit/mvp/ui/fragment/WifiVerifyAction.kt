/*
 * Callback bound to a single WiFi entry. It first marks the entry as selected on the fragment,
 * then opens the verification screen with the fragment's title, tip and tag. The pid and sign are
 * passed only when the pet record has a tracker; otherwise -1 and null are passed. The result
 * returns under request code 289.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.ui.activity.P3WifiVerifyActivity

internal class WifiVerifyAction(
    private val fragment: BaseP3SettingWifiWithBindingFragment,
    private val wifi: P3WifiData
) : () -> Unit {

    override fun invoke() {
        fragment.selectWifi(wifi)
        fragment.startActivityForResult(P3WifiVerifyActivity.newIntent(
            context = fragment.wifiContext,
            title = fragment.verifyTitle,
            tip = fragment.verifyTip,
            tag = fragment.verifyTag,
            wifi = wifi,
            needOpenGps = true,
            pid = if (fragment.petRecord.hasTracker()) fragment.petRecord.pid else -1,
            sn = if (fragment.petRecord.hasTracker()) fragment.petRecord.sign else null
        ), 289)
    }

}
