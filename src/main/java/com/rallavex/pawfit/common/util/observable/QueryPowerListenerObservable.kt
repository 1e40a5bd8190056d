/*
 * Waits for one power-query response that the caller's matcher accepts, and gives up after a
 * timeout of 30 seconds unless another is given. observe and observeWithTimeout only fill in
 * defaults for observeWithTimeoutUnit. That method merges a listener-backed observable, which only
 * fails, with a delayed timeout marker, and resolves the result to the matching response or an
 * RxTimeOutException. register must attach the receiver first.
 */
package com.rallavex.pawfit.common.util.observable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnMainThread
import com.rallavex.pawfit.broadcast.QueryPowerBroadcast
import com.rallavex.pawfit.broadcast.listener.OnQueryPowerResponseListener
import com.rallavex.pawfit.common.interfaces.IMatcher
import com.rallavex.pawfit.mvp.model.exceptions.RxCompletedException
import com.rallavex.pawfit.mvp.model.exceptions.RxTimeOutException
import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePowerResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class QueryPowerListenerObservable {

    /**
     * Created lazily and shared by every observation. Each call adds its own listener to it.
     */
    private val queryPowerBroadcast: QueryPowerBroadcast by lazy {
        QueryPowerBroadcast()
    }

    private var localBroadcastManager: LocalBroadcastManager? = null

    class EmitterListener(
        private val emitter: ObservableEmitter<FireBasePowerResponse>,
        private val matcher: IMatcher<FireBasePowerResponse>
    ) : OnQueryPowerResponseListener {

        // A matching response ends the stream through an error; onErrorResumeNext turns it back into an item.
        override fun onPowerResponse(response: FireBasePowerResponse?) {
            // Every matching response ends the stream the same way, and its success is never
            // checked.
            if (!emitter.isDisposed && response != null && matcher.matches(response)) {
                emitter.onError(RxCompletedException(response))
            }
        }
    }

    fun observe(
        matcher: IMatcher<FireBasePowerResponse>
    ): Observable<FireBasePowerResponse> {
        return observeWithTimeoutUnit(
            matcher = matcher,
            delay = 30,
            timeUnit = TimeUnit.SECONDS
        )
    }

    /**
     * The delay is always in seconds. For example, observeWithTimeout(m, 5) fails with
     * RxTimeOutException 5 seconds after subscription if nothing matches.
     */
    fun observeWithTimeout(
        matcher: IMatcher<FireBasePowerResponse>,
        delay: Long
    ): Observable<FireBasePowerResponse> {
        return observeWithTimeoutUnit(
            matcher = matcher,
            delay = delay,
            timeUnit = TimeUnit.SECONDS
        )
    }

    fun observeWithTimeoutUnit(
        matcher: IMatcher<FireBasePowerResponse>,
        delay: Long = 30,
        timeUnit: TimeUnit = TimeUnit.SECONDS
    ): Observable<FireBasePowerResponse> {
        // Set inside the create block and read by doFinally to detach the listener. It is null if
        // the stream ends before the block runs.
        var listener: OnQueryPowerResponseListener? = null
        return Observable.merge<Any>(
            Observable.create<FireBasePowerResponse> { emitter ->
                val emitterListener = EmitterListener(
                    emitter = emitter,
                    matcher = matcher
                )
                queryPowerBroadcast.addListener(emitterListener)
                listener = emitterListener
            }.subscribeOnMainThread(),
            Observable.just(RxTimeOutException.TimeOut.instance).delay(delay, timeUnit)
        )
            .observeOnMainThread()
            .doFinally {
                // doFinally sits before onErrorResumeNext, so it fires when the merged source
                // errors or is disposed. One case is when the flatMap below turns the timeout
                // marker into an error.
                listener?.let {
                    queryPowerBroadcast.removeListener(it)
                }
            }.onErrorResumeNext { throwable: Throwable ->
                RxCompletedException.toObservable(
                    throwable
                )
            }.flatMap<FireBasePowerResponse> {
                // Any item that is not a FireBasePowerResponse, such as the timeout marker, is
                // turned into an RxTimeOutException.
                when (it) {
                    is FireBasePowerResponse -> Observable.just(it)
                    else -> Observable.error(RxTimeOutException())
                }
            }
    }

    fun register(lbm: LocalBroadcastManager) {
        // Returns early when a manager is already stored, so the receiver is never registered
        // twice.
        localBroadcastManager.let anyLet@{ manager ->
            if (manager != null) return@anyLet
            lbm.registerReceiver(
                queryPowerBroadcast,
                QueryPowerBroadcast.createFilter()
            )
            localBroadcastManager = lbm
        }
    }

    fun unregister() {
        // Does nothing if the receiver is not registered. Clearing the field lets register attach
        // it again later.
        localBroadcastManager?.unregisterReceiver(queryPowerBroadcast)
        localBroadcastManager = null
    }
}
