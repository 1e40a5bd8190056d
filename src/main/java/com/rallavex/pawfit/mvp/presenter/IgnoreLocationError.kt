/*
 * Swallows every throwable it receives and does nothing with it.
 */
package com.rallavex.pawfit.mvp.presenter

object IgnoreLocationError : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // errors are ignored
    }
}
