/*
 * Error callback that drops every throwable it receives, doing nothing.
 */
package com.rallavex.pawfit.mvp.presenter

private object LocationErrorIgnorer: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Errors are ignored.
    }
}
