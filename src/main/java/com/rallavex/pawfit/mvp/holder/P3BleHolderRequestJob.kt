/*
 * Suspends the caller until a BLE response arrives through a listener created for this request.
 * The listener gets a fresh byte buffer and a wrapper around the continuation, and is published
 * through listenerRef and registered on the holder. Once the coroutine resumes, the job held in
 * senderJob is cancelled and the result is logged. Any exception is turned into a
 * write-not-responded error response rather than thrown.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.cancelSafely
import com.rallavex.pawfit.mvp.model.exceptions.BLEConnectException
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponseValueFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BleType
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

private class P3BleHolderRequestJob(
    private val senderJob: Ref.ObjectRef<Job?>,
    private val holder: P3BleHolder,
    private val listenerRef: Ref.ObjectRef<P3BleHolderRequestListener?>,
    private val flag: Ref.BooleanRef,
    private val factory: BLEResponseValueFactory,
    private val type: BleType,
    private val channel: TimeOutLockChannel?
) {

    suspend fun awaitResponse(scope: CoroutineScope): BLEResponse<*> {
        return try {
            suspendCancellableCoroutine<BLEResponse<*>> { continuation ->
                val wrapper = ContinuationWrapper(continuation)
                val buffer = mutableListOf<Byte>()
                val listener = P3BleHolderRequestListener(
                    holder,
                    factory,
                    scope,
                    type,
                    buffer,
                    wrapper, channel
                )
                listenerRef.element = listener
                holder.addListener(listener)
                // The flag is set only after the listener has been added, so anything waiting on
                // it knows that replies can now be caught.
                flag.element = true
            }.also {
                senderJob.element?.cancelSafely()
                AppLog.infoTagged("P3BleHolder", "identity = ${holder.getIdentity()}, onSend result =  $it senderJob = ${senderJob.element}")
            }
        } catch (e: Exception) {
            // Catching Exception also catches CancellationException, so a cancelled wait returns
            // this error response instead of propagating the cancellation.
            BLEConnectException.BLEWriteNotResponseException.toBLEResponseError()
                .also {
                    AppLog.errorTagged("P3BleHolder", "identity = ${holder.getIdentity()}, listenerJob exception ${e.message}")
                }
        }
    }

}
