/*
 * Waits out a delay in steps, then hands a shortcut action message to the fragment if the
 * coroutine is still active.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.App

import com.rallavex.pawfit.mvp.model.jsonbean.AppShortCutData
import com.rallavex.pawfit.service.MqttService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.runShortCutDelay(
    delay: Long,
    schedule: Long,
    fragment: BaseMainMapFragment,
    data: AppShortCutData?
) {
    // Example: with a delay of 5000 and a schedule of 1000, the loop makes five 1000 ms waits; any
    // remainder is dropped, and a zero schedule throws.
    for (i in 0 until delay / schedule) {
        delay(schedule)
        if (MqttService.isDestroyed()) {
            break
        }
    }
    // The message is still sent after a break caused by MqttService being destroyed, as long as
    // the scope is active.
    if (isActive) {
        fragment.onShortCutMessage(App.instance.shortcutsManager.createActionMsg(fragment.userRecord, data))
    }
}
