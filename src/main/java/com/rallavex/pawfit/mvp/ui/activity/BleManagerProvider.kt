package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.App
import com.rallavex.pawfit.mvp.holder.AppKeepBleScanner

/**
 * The screens' handle on the app's keep-alive BLE scan (App.keepBleScanner). The binding, register
 * and help screens switch tracker runtime on while they need trackers nearby before the account
 * has one, and off when they close; the scan itself runs in the scanner's own loop.
 */
object BleManagerProvider {

    private val scanner: AppKeepBleScanner
        get() = App.instance.keepBleScanner

    @JvmStatic
    fun getInstance(): BleManagerProvider = this

    @JvmStatic
    fun getBleController(): BleManagerProvider = this

    @JvmStatic
    fun getTrackerManager(): BleManagerProvider = this

    /**
     * While tracker runtime is on, the scan runs even for a user without a tracker.
     */
    fun setEnabled(enabled: Boolean) {
        scanner.isTrackerEnabled = enabled
        if (enabled) {
            scanner.startScan()
        }
    }

    fun setActive(active: Boolean) = setEnabled(active)

    /**
     * Starts the scan again if it had stopped, e.g. after a pet or its tracker changed.
     */
    fun refresh() = scanner.startScan()

    /**
     * A finished registration leaves a tracker on the account, which keeps the scan running.
     */
    fun onRegisterFinished() = refresh()
}
