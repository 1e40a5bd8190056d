/*
 * Runs the block directly in the caller's coroutine context, without switching threads.
 */
package com.rallavex.pawfit.mvp.holder

internal suspend fun runThenToUiThread(block: suspend () -> Unit) {
    block()
}
