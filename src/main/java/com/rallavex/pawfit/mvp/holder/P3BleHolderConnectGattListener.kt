/*
 * Bridges BLE connection callbacks into a suspended coroutine: the continuation is resumed with
 * true on connect and false on disconnect.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.ui.callback.OnBLEListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class P3BleHolderConnectGattListener(private val it: Continuation<Boolean>) : OnBLEListener {

    override fun onBleDisconnected() {
        // A disconnect is reported to the waiting coroutine as a failed connection.
        it.resume(false)
    }

    override fun onBleConnected() {
        it.resume(true)
    }

}
