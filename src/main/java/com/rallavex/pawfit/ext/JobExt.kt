/*
 * Coroutine helpers that turn cancellation into a null result or a logged report instead of an
 * exception.
 */
package com.rallavex.pawfit.ext

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Only cancellation is caught and logged; any other failure of the Deferred is rethrown by await.
 */
suspend fun <T> Deferred<T>.awaitOrNull(): T? {
    return try {
        this.await()
    } catch (e: CancellationException) {
        AppLog.debug("await cancel $this")
        null
    }
}

fun Job.cancelSafely(cause: CancellationException? =null):Job? {
    val self = this
    try {
        if (self.isCancelled.not()){
            self.cancel(cause)
        }
    }catch (e : Exception){
        App.instance.bugReportTools.pushErr(e, "cancel fail")
    }
    return null
}
