/*
 * Resumes a suspended MTU request from BLE callbacks. A state callback resumes with null, and a
 * connected callback resumes with the holder's current connection error.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.exceptions.BLEConnectException
import com.rallavex.pawfit.mvp.model.jsonbean.BleType
import com.rallavex.pawfit.mvp.ui.callback.OnBLEListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class MtuChangeListener(
    private val newMtu : Int,
    private val continuation: Continuation<BLEConnectException?>,
    private val holder: P3BleHolder
) : OnBLEListener {

    override fun onBleState(status: Int) {
        super.onBleState(status)
        if (status == newMtu) {
            continuation.resume(null)
        } else {
            continuation.resume(null)
        }
    }

    /**
     * Reads connectError when the callback fires, not when the listener was built.
     */
    override fun onBleConnected() {
        continuation.resume(holder.connectError)
    }
}
