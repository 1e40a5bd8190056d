/*
 * Registers a write-response listener on the holder, exposes it through the shared ref, then asks
 * the holder to enable notification for the given type, suspending until the listener resumes. If
 * enabling returns an error, the wait ends at once with that error converted.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BleType
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.ui.callback.OnBLEListener
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

private class P3BleHolderRequestResponse(
    private val holder: P3BleHolder,
    private val onBleListener: Ref.ObjectRef<OnBLEListener?>,
    private val responseManager: BleType
) {

    suspend fun awaitWriteResponse(): BLEResponse<Unit> =
        suspendCancellableCoroutine { continuation ->
            val wrapper = ContinuationWrapper(continuation)
            val listener = P3BleHolderWriteResponseListener(
                responseManager,
                wrapper,
                holder
            )
            holder.addListener(listener)
            onBleListener.element = listener
            val response = holder.enableNotification(responseManager)
            // On success the coroutine stays suspended until the listener resumes it.
            if (response is BLEResponse.Error) {
                wrapper.resume(response.error.toBLEResponseError())
            }
        }

}
