package com.rallavex.base.ext

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * execute [callback] after [delayMillis]
 */
inline fun delayObservable(delayMillis:Long, crossinline callback:()->Unit):Disposable{
    // The delay runs on the computation scheduler; disposing the returned Disposable before it
    // ends means callback never runs.
    return Observable.just(0)
        .delay(delayMillis, TimeUnit.MILLISECONDS)
        .observeOnMainThread()
        .subscribe({
            callback.invoke()
        },{
            // errors are ignored
        })
}

/**
 * run computation task
 */
inline fun <T> Observable<T>.subscribeOnComputation(): Observable<T> {
    // Only the subscribeOn nearest the source decides the subscription thread; later calls in the
    // chain have no effect on it.
    return subscribeOn(Schedulers.computation())
}

/**
 * run io task
 */
inline fun <T> Maybe<T>.subscribeOnIo(): Maybe<T> {
    return subscribeOn(Schedulers.io())
}

/**
 * run io task
 */
inline fun <T> Observable<T>.subscribeOnIo(): Observable<T> {
    return subscribeOn(Schedulers.io())
}

/**
 * run io task
 */
inline fun <T> Single<T>.subscribeOnIo(): Single<T> {
    return subscribeOn(Schedulers.io())
}

/**
 * create new thread
 */
inline fun <T> Observable<T>.subscribeOnNewThread(): Observable<T> {
    return subscribeOn(Schedulers.newThread())
}

/**
 * subscribe on main thread
 */
inline fun <T> Observable<T>.subscribeOnMainThread(): Observable<T> {
    return subscribeOn(AndroidSchedulers.mainThread())
}

inline fun <T> Observable<T>.runRxUIThread(crossinline call:(T)->Unit): Disposable {
    // The empty error handler drops upstream errors instead of letting them reach the global
    // RxJava error handler.
    return observeOnMainThread()
            .subscribe({call.invoke(it)},{})
}

/**
 * run computation task
 */
inline fun <T> Observable<T>.observeOnComputation(): Observable<T> {
    return observeOn(Schedulers.computation())
}

/**
 * run io task
 */
inline fun <T> Observable<T>.observeOnIo(): Observable<T> {
    return observeOn(Schedulers.io())
}

/**
 * create new thread
 */
inline fun <T> Observable<T>.observeOnNewThread(): Observable<T> {
    return observeOn(Schedulers.newThread())
}

inline fun <T> Flowable<T>.observeOnMainThread(): Flowable<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

inline fun <T> Maybe<T>.observeOnMainThread(): Maybe<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

/**
 * observe on main thread
 */
inline fun <T> Observable<T>.observeOnMainThread(): Observable<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

inline fun <T> Single<T>.observeOnMainThread(): Single<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

/**
 * process items in batches of [count], one batch after another
 */
inline fun <T,R> Observable<T>.withCount(count:Int,crossinline mapper:Observable<T>.()->Observable<R>):Observable<R>{
    // Each buffer holds up to count items and the last may be shorter; 5 items with count 2 give
    // 2, 2, 1. count must be positive or buffer throws. concatMap starts the next batch only after
    // the previous one completes, so output order follows input order.
    return this.buffer(count)
            .concatMap {
                mapper.invoke(Observable.fromIterable(it))
            }
}

/**
 * observe [call] on main thread, errors are ignored
 */
fun <T> Observable<T>.runOnUiThread(call: (T) -> Unit): Disposable {
    return runRxUIThread(call)
}

/**
 * subscribe on io, observe on main thread
 */
fun <T> Observable<T>.applySchedulers(): Observable<T> {
    return subscribeOnIo().observeOnMainThread()
}

fun <T> Observable<T>.ioToMain(): Observable<T> {
    return applySchedulers()
}

/**
 * subscribe [onNext], errors are ignored
 */
fun <T> Observable<T>.subscribeNext(onNext: (T) -> Unit): Disposable {
    return subscribe({ onNext.invoke(it) }, {})
}

fun <T> Observable<T>.safeSubscribe(onNext: (T) -> Unit): Disposable {
    return subscribeNext(onNext)
}
