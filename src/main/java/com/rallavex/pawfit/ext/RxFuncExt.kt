/*
 * Extension helpers for RxJava streams and disposables. They cover retrying with a configurable
 * count, error handlers that turn errors into completion or a fallback value, emptying maps of
 * disposables, and delayed one-shot callbacks. Both error handlers follow the same rule: an error
 * is passed on only when a non-null matcher accepts it, and every other error is replaced.
 */
package com.rallavex.pawfit.ext

import com.rallavex.pawfit.BaseAppHolder
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.interfaces.IMatcher
import com.rallavex.pawfit.mvp.model.protocol.RetryWhenHandler
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

fun <T> Observable<T>.retryWithDefaultCount(
    count: Int = BaseAppHolder.getAppHolder()?.getHttpRetryCount() ?: 2
): Observable<T> {
    // The handler receives one less than count, so the default of 2 passes 1.
    return retryWhen(RetryWhenHandler(count - 1))
}


@JvmOverloads
fun <T> Observable<T>.onErrorReturnComplete(matcher: IMatcher<Throwable>? = null) : Observable<T>{
    return onErrorResumeNext(Function<Throwable, Observable<T>> {
        errorOrCompleteResume(matcher, it)
    })
}

private fun <T> errorOrCompleteResume(matcher: IMatcher<Throwable>?, e : Throwable): Observable<T> {
    // With a null matcher, matcher?.matches is null rather than true, so every error ends the
    // stream as an empty completion. With a matcher that accepts only IOException, an IOException
    // is rethrown and any other error completes quietly.
    return if (matcher?.matches(e) == true){
        Observable.error(e)
    } else {
        Observable.empty()
    }
}

@JvmOverloads
fun<T> Observable<T>.onErrorReturnValue(value: T, matcher: IMatcher<Throwable>? = null) : Observable<T>{
    return onErrorResumeNext(Function<Throwable, Observable<T>> {
        errorOrJustResume(matcher, value, it)
    })
}

private fun <T> errorOrJustResume(matcher: IMatcher<Throwable>?, value: T, e: Throwable): Observable<T> {
    // Same rule as errorOrCompleteResume, but an unmatched error emits value once and then
    // completes.
    return if (matcher?.matches(e) == true){
        Observable.error(e)
    } else {
        Observable.just(value)
    }
}

fun MutableMap<*, Disposable>.disposeAll() {
    // Each entry is removed through the iterator after its disposable is disposed, so the map ends
    // empty without a concurrent-modification error.
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        val disposable = iterator.next().value
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        iterator.remove()
    }
}

fun <V : MutableCollection<out Disposable>> MutableMap<*, V>.disposeAllCollections() {
    val iterator = this.iterator()
    // Every disposable in each collection is disposed before the whole entry is removed.
    while (iterator.hasNext()) {
        val disposables = iterator.next().value
        disposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        iterator.remove()
    }
}

fun <T> Observable<T>.delayHalfSecond():Observable<T>{
    return delay(500, TimeUnit.MILLISECONDS)
}

fun Disposable?.disposeQuietly(): Disposable? {
    // Returns null so a caller can assign the result back and drop its reference.
    this?.dispose()
    return null
}


fun countDown(
    time: Long,
    unit: TimeUnit,
    scheduler: Scheduler = AndroidSchedulers.mainThread(),
    callback: () -> Unit
):Disposable{
    // The callback runs once, either after the delay or on error, and is delivered on the given
    // scheduler.
    return Observable.just(0)
        .delay(time, unit)
        .observeOn(scheduler)
        .subscribe({
            callback()
        }, {
            callback()
        })

}

fun countDownPetSeconds(record: BasePetRecord?,
                        callback: () -> Unit): Disposable {
    return countDown(Const.getPetIntervalSeconds(record), TimeUnit.SECONDS, callback = callback)
}
