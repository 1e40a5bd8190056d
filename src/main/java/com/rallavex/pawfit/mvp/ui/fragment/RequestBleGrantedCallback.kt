/*
 * Finishes a suspended BLE request as granted by resuming its coroutine with true; the
 * continuation can be resumed only once.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RequestBleGrantedCallback(private val continuation: Continuation<Boolean>) : () -> Unit {
    override fun invoke() {
        // 将协程恢复给予true
        continuation.resume(true)
    }

}
