/*
 * Finishes a suspended BLE request as denied by resuming its coroutine with false; a second invoke
 * throws, since a continuation resumes only once.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RequestBleDeniedCallback(private val continuation: Continuation<Boolean>) : () -> Unit {
    override fun invoke() {
        // 将协程恢复给予false
        continuation.resume(false)
    }

}
