/*
 * Helpers that bridge coroutines, callbacks and RxJava for network calls. countAsync and
 * mapToAwaitAll run blocks concurrently, and mapToAwaitAll can cap how many run at once. The
 * suspendCoroutine and awaitWrapped helpers turn callback code into suspend calls, some with a
 * timeout. suspendRetryScope retries a block on IOException, and suspendRequest, toSuspendRequest
 * and suspendToObservable wrap its result or failure as an HttpResponse or an Observable. The
 * JsonResponse extensions turn an unsuccessful response into a thrown error.
 */
package com.rallavex.pawfit.ext

import kotlinx.coroutines.rx2.awaitFirst
import com.rallavex.pawfit.BaseAppHolder
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.util.NetworkUtil
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ChannelHolder
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import io.reactivex.Observable
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.random.Random
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.rxSingle

/**
 * 统计async, 允许回调错误
 */
suspend fun <T> countAsync(count: Int, block: suspend () -> T): Deferred<List<T>> {
    // coroutineScope only returns after the outer async and every inner async finish, so a failing
    // block cancels its siblings and the error is rethrown here.
    return coroutineScope {
        async {
            (1..count).map {
                async {
                    block()
                }
            }.awaitAll()
        }
    }
}

private fun defaultRetries() = BaseAppHolder.getAppHolder()?.getHttpRetryCount() ?: 2

/**
 * per task send, can get resource, until all finish. if error, will entire finish
 * @param capacity con resource can get before each task finish if it is null , no capacity limit
 * @param block task block
 */
suspend fun <T, R> List<T>.mapToAwaitAll(
    capacity: Int? = null,
    block: suspend (T) -> R
):List<R> {
    return coroutineScope {
        // The channel works as a counting gate. With capacity 2, a third task's send suspends
        // until one of the first two tasks finishes its block and receives.
        val holder = capacity?.let {
            ChannelHolder { Channel<Unit>(it) }
        }
        try {
            map {
                async {
                    holder?.getOrCreateChannel()?.send(Unit)
                    val result = block.invoke(it)
                    holder?.getOrCreateChannel()?.receive()
                    result
                }
            }.awaitAll()
        } finally {
            // The channel is closed on success and on failure, and no task uses it once awaitAll
            // has ended.
            holder?.closeChannel()
        }
    }
}



inline suspend fun <T> suspendCoroutineWithMqttTimeout(
    locating: Boolean,
    crossinline block: (Continuation<T>) -> Unit
): T {
    // The timeout is the locate interval in seconds times 1000. If block never resumes the
    // continuation in time, withTimeout throws TimeoutCancellationException.
    return withTimeout(Const.getLocateIntervalSeconds(locating) * 1000L) {
        suspendCancellableCoroutine(block)
    }
}

inline suspend fun <T> suspendCoroutineWithTimeout(
    timeMillis: Long,
    crossinline block: (ContinuationWrapper<T>) -> Unit
): T {
    return withTimeout(timeMillis) {
        suspendCancellableCoroutine { continuation ->
            block.invoke(ContinuationWrapper(continuation))
        }
    }
}

inline suspend fun <T> awaitWrapped(crossinline block: (ContinuationWrapper<T>) -> Unit): T {
    // This has no timeout, so it suspends until the wrapper is resumed or the caller is cancelled.
    return suspendCancellableCoroutine { continuation ->
        block.invoke(ContinuationWrapper(continuation))
    }
}

suspend fun <T> suspendRequest(
    retries: Int = defaultRetries(),
    block: suspend () -> T
): HttpResponse<T> {
    // Any Throwable from the final attempt becomes an Error value and is not thrown, including a
    // timeout or cancellation.
    return try {
        HttpResponse.Content(suspendRetryScope(retries, block))
    } catch (throwable: Throwable) {
        HttpResponse.Error(throwable)
    }
}

/**
 * Waits for the first item of the request, with the same retries and result wrapping as
 * suspendRequest.
 */
suspend fun <T> Observable<T>.toSuspendRequest(): HttpResponse<T> = suspendRequest { awaitFirst() }

suspend fun <T> suspendRetryScope(
    retries: Int = defaultRetries(),
    block: suspend () -> T
): T {
    var currentDelay = 2L
    // Only IOException is retried, and other exceptions escape at once. With retries 2 there is
    // one guarded try and then the final try. With retries 1 or less, only the final try runs.
    repeat(retries - 1) {
        try {
            return block()
        } catch (e: IOException) {
            if (it < retries && NetworkUtil.isNetworkAvailable()) {
                // you can log an error here and/or make a more specific exception type
                currentDelay *= 2
                // The bound doubles before each wait, to 4, 8 and then 16, so the first wait is 0
                // to 3 seconds. When no network is available, the next try starts without a wait.
                delay(Random.nextLong(0L, currentDelay) * 1000)
            }
        }
    }
    return block() // last attempt
}

fun <T : Any> suspendToObservable(
    retries: Int = defaultRetries(),
    httpCallFunction: suspend () -> T
): Observable<T> {
    // The request runs on Dispatchers.IO, and an Error is re-emitted as Observable.error so
    // subscribers see the original throwable.
    return rxSingle(Dispatchers.IO) {
        suspendRequest(retries, httpCallFunction)
    }.flatMapObservable {
        when (it) {
            is HttpResponse.Error -> Observable.error(it.error)
            is HttpResponse.Content -> Observable.just(it.value)
        }
    }
}

/**
 * map succees JsonResponse to data.  if fails, throw exception (response.error)
 */
fun <T> JsonResponse<T>.unwrapOrThrow(): T {
    if (!isSuccess) {
        throw toError()
    } else {
        return data
    }
}

/**
 * if not success, throw exception( response.error )
 */
fun JsonResponse<*>.checkSuccess(): Boolean {
    if (!isSuccess) {
        throw toError()
    } else {
        // The method only returns true, because a failure throws instead.
        return isSuccess
    }
}

suspend fun <T : Any> Observable<T>.toSuspendRequestSingle(): HttpResponse<T> {
    return try {
        // Unlike toSuspendRequest, this has no retries. awaitSingle fails on an empty or
        // multi-item stream, and that failure also ends up as an Error.
        HttpResponse.Content(awaitSingle())
    } catch (throwable: Throwable) {
        HttpResponse.Error(throwable)
    }
}
