/*
 * Routes a nullable completion throwable: non-null goes only to onError, null runs onSuccess;
 * exactly one callback fires per invoke.
 */
package com.rallavex.pawfit.mvp.presenter

private class RequestCompletionCallback(
    private val onError: (Throwable) -> Unit,
    private val onSuccess: () -> Unit,
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            onError.invoke(throwable)
            return
        }
        onSuccess.invoke()
    }
}
