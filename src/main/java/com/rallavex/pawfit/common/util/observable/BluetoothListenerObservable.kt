/*
 * Waits for one Bluetooth response that the caller's matcher accepts, or gives up after a delay.
 * observeResponse merges an observable that only ever fails, driven by EmitterListener through the
 * shared broadcast, with a timeout marker delayed by the given amount. It then turns the outcome
 * into the matching response or an RxTimeOutException. register must attach the receiver before
 * any response can reach the listeners.
 */
package com.rallavex.pawfit.common.util.observable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnMainThread
import com.rallavex.pawfit.broadcast.BluetoothResponseBroadcast
import com.rallavex.pawfit.broadcast.listener.OnBluetoothResponseListener
import com.rallavex.pawfit.common.interfaces.IMatcher
import com.rallavex.pawfit.mvp.model.exceptions.RxCompletedException
import com.rallavex.pawfit.mvp.model.exceptions.RxFailException
import com.rallavex.pawfit.mvp.model.exceptions.RxTimeOutException
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class BluetoothListenerObservable {

    private val bluetoothBroadcast: BluetoothResponseBroadcast by lazy {
        BluetoothResponseBroadcast()
    }

    private var localBroadcastManager: LocalBroadcastManager? = null

    /**
     * Links one broadcast callback to one subscriber's emitter. It never calls onNext, so the
     * subscriber learns the outcome only through an error.
     */
    class EmitterListener(
        private val emitter: ObservableEmitter<BluetoothResponse>,
        private val matcher: IMatcher<BluetoothResponse>
    ) : OnBluetoothResponseListener {

        // A matching response ends the stream through an error; onErrorResumeNext turns it back into an item.
        override fun onBluetoothResponse(response: BluetoothResponse?) {
            if (!emitter.isDisposed && response != null && matcher.matches(response)) {
                if (response.isSuccess) {
                    emitter.onError(RxCompletedException(response))
                } else {
                    emitter.onError(RxFailException())
                }

            }
        }
    }

    fun observeResponse(
        matcher: IMatcher<BluetoothResponse>,
        delay: Long,
        timeUnit: TimeUnit,
    ): Observable<BluetoothResponse> {
        // Captured so that doFinally can detach the listener. It stays null if the stream ends
        // before the create block runs, and then nothing is removed.
        var listener: OnBluetoothResponseListener? = null
        // Typed as Any because the two sources differ: the create side emits no items, and the
        // other side emits the timeout marker once after the delay.
        return Observable.merge<Any>(
            Observable.create<BluetoothResponse> { emitter ->
                val emitterListener = EmitterListener(
                    emitter = emitter,
                    matcher = matcher
                )
                bluetoothBroadcast.addListener(emitterListener)
                listener = emitterListener
            }.subscribeOnMainThread(),
            Observable.just(RxTimeOutException.TimeOut.instance).delay(delay, timeUnit)
        )
            .observeOnMainThread()
            .doFinally {
                // This runs when the merged upstream errors or is disposed, so the listener is
                // taken off the broadcast whichever way the wait ends.
                listener?.let {
                    bluetoothBroadcast.removeListener(it)
                }
            }.onErrorResumeNext { throwable: Throwable ->
                RxCompletedException.toObservable(
                    throwable
                )
            }.flatMap<BluetoothResponse> {
                // Any item that is not a BluetoothResponse, such as the timeout marker, becomes an
                // RxTimeOutException.
                when (it) {
                    is BluetoothResponse -> Observable.just(it)
                    else -> Observable.error(RxTimeOutException())
                }
            }
    }

    fun register(lbm: LocalBroadcastManager) {
        // A stored manager means the receiver is already registered, so the call returns early and
        // the receiver is not added twice.
        localBroadcastManager.let anyLet@{ manager ->
            if (manager != null) return@anyLet
            lbm.registerReceiver(
                bluetoothBroadcast,
                BluetoothResponseBroadcast.getIntentFilter()
            )
            localBroadcastManager = lbm
        }
    }

    fun unregister() {
        // The ?. call does nothing when the receiver was never registered. Clearing the field lets
        // a later register attach it again.
        localBroadcastManager?.unregisterReceiver(bluetoothBroadcast)
        localBroadcastManager = null
    }
}
