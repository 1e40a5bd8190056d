/*
 * Handles a Throwable by discarding it, with no logging or rethrow.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal object IgnoreThrowableHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
