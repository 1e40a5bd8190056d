/*
 * Error callback for starting the wait; every throwable is dropped.
 */
package com.rallavex.pawfit.mvp.presenter

private object WaitingStartErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Errors are ignored.
    }
}
