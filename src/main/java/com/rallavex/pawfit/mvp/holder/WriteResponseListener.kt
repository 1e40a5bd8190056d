/*
 * Turns BLE callbacks into the result of a suspended write. A notify of the expected type's class
 * resumes with empty content, and a connect callback resumes with the holder's error.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BleType
import com.rallavex.pawfit.mvp.ui.callback.OnBLEListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class WriteResponseListener(
    private val type: BleType,
    private val continuation: Continuation<BLEResponse<Unit>>,
    private val holder: P3BleHolder
) : OnBLEListener {
    override fun onBleNotify(
        type: BleType,
        bs: ByteArray?,
        status: Int
    ) {
        // This compares classes, not equality, so any instance of the same BleType subclass
        // counts.
        if (this.type::class.java.isInstance(type)) {
            continuation.resume(
                BLEResponse.Content(Unit)
            )
        }
    }

    override fun onBleConnected() {
        continuation.resume(holder.connectError.toBLEResponseError())
    }
}
