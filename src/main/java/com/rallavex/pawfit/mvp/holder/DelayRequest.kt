package com.rallavex.pawfit.mvp.holder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * @throws [kotlinx.coroutines.CancellationException] call may have coroutine cancel exception, need rethrow
 *
 */
internal suspend fun CoroutineScope.delayRequest() {
    // Fixed 500 ms pause; cancellation of the scope surfaces from here.
    delay(500)
}
