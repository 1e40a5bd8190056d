package com.rallavex.pawfit.mvp.ui.fragment

/**
 * Stateless shared handler for callers that need a (Throwable) -> Unit.
 */
internal object IgnoreThrowableHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Errors are deliberately ignored.
    }
}
