package com.rallavex.pawfit.mvp.holder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * @throws [kotlinx.coroutines.CancellationException] call may have coroutine cancel exception, need rethrow
 *
 */
fun CoroutineScope.runToUiThread(
    block: suspend () -> Unit
): Unit {
    // Blocks the calling thread until block has finished on the main dispatcher.
    runBlocking(Dispatchers.Main) {
        block()
    }
}
