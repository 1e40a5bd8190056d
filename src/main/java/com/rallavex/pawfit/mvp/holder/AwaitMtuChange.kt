/*
 * Suspends until an MTU request resolves, returning null or the holder's connection error through
 * an MtuChangeListener tied to the coroutine.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.exceptions.BLEConnectException
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.ui.callback.OnBLEListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

internal suspend fun P3BleHolder.awaitMtuChange(
    newMtu: Int,
    onBleListener: Ref.ObjectRef<OnBLEListener?>
): BLEConnectException? {
    return suspendCancellableCoroutine {
        val continuation = ContinuationWrapper(it)
        val listener = MtuChangeListener(newMtu, continuation, this)
        // The listener is registered before the request, so a quick callback cannot arrive
        // unheard.
        addListener(listener)
        onBleListener.element = listener
        requestMtuStatic(newMtu)
    }
}
