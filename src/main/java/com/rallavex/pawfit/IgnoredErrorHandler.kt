package com.rallavex.pawfit

object IgnoredErrorHandler : (Throwable) -> Unit {

    /**
     * Every Throwable is dropped without rethrow, so callers proceed as if nothing failed.
     */
    override fun invoke(e: Throwable) {
        // Errors are deliberately ignored.
    }
}
