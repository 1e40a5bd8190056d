package com.rallavex.pawfit.common.base

/**
 * Base for a job awaited from a coroutine, where T is the wait result: waitJob runs onListen and
 * onSend side by side and keeps the first result.
 */
abstract class WaitJob<T> {

    companion object {
        const val DEFAULT_STATE = 0
    }

    open val name: String = "WaitJob"

    open fun isDone(): Boolean = false

    /**
     * Runs when listening has ended. Returns at once unless a subclass waits here.
     */
    open suspend fun await() {
    }

    /**
     * Runs when sending has ended.
     */
    open suspend fun awaitCompletion() {
    }

    /**
     * Waits for the answer, such as a broadcast or a BLE reply.
     */
    abstract suspend fun onListen(): T?

    /**
     * Sends the request; a result returned here counts too.
     */
    abstract suspend fun onSend(): T?
}
