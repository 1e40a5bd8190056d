package com.rallavex.pawfit.mvp.model

/**
 * Value or error returned by a suspend call
 */
sealed class SuspendResult<T> {

    /**
     * T is unbounded, so value may be null.
     */
    class Content<T>(val value: T) : SuspendResult<T>()

    /**
     * Suspend returns error
     * @see SuspendResult.Content
     */
    class Error<T>(val error: Throwable) : SuspendResult<T>()

}
