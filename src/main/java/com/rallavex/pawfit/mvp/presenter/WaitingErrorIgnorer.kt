/*
 * Waiting-step error callback that drops every throwable it receives.
 */
package com.rallavex.pawfit.mvp.presenter

private object WaitingErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Errors are ignored.
    }
}
