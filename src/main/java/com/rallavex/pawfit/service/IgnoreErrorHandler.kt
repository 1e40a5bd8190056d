package com.rallavex.pawfit.service

/**
 * Error callback that discards any Throwable it receives without logging it.
 */
private object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
