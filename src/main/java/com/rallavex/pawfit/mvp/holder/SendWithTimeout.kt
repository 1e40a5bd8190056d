/*
 * Runs one send attempt for a P3BleHolder. It waits up to one second for the start flag, runs the
 * send function, then stays suspended for timeoutMillis. On every exit path, the finally block
 * cancels the job held in the ref.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.cancelSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.sendWithTimeout(
    holder: P3BleHolder,
    function: suspend CoroutineScope.(P3BleHolder) -> Unit,
    timeoutMillis: Long,
    job: Ref.ObjectRef<Job?>,
    canStart: Ref.BooleanRef,
) {
    try {
        // Waits at most one second for the sender to be allowed to start
        val start = withTimeoutOrNull(1000L) {
            canStartCheck(canStart)
        } ?: false
        AppLog.infoTagged("P3BleHolder", "identity = ${holder.identity}, senderJob start $start")
        if (start) {
            function(holder)
            delay(timeoutMillis)
        }
    } catch (e: Exception) {
        AppLog.errorTagged("P3BleHolder", "identity = ${holder.identity}, senderJob exception ${e.message}")
    } finally {
        AppLog.infoTagged("P3BleHolder", "identity = ${holder.identity}, onSend timeout cancel")
        job.element?.cancelSafely()
    }
}
