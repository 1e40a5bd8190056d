/*
 * Runs the wrapped callback only for a non-null throwable and ignores null.
 */
package com.rallavex.pawfit.mvp.presenter

private class PlayVoiceErrorGuard(
    private val callback : () -> Unit
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke()
        }
    }
}
