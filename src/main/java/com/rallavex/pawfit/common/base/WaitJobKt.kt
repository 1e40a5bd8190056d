/*
 * Gets a WaitJob's result, either by running its onListen and onSend at the same time in the
 * caller's coroutine scope, or by calling onSend alone when the job is already done. The shared
 * result and received variables make the first side to return win. The side that finishes cancels
 * the other. Exceptions are logged and never rethrown, so failure gives null.
 */
package com.rallavex.pawfit.common.base

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.awaitOrNull
import com.rallavex.pawfit.ext.cancelSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Runs the listener and the sender side by side; whichever finishes first supplies the result.
private suspend fun <T> waitJobWithListen(scope: CoroutineScope, job: WaitJob<T>): T? {
    var result: T? = null
    // Once set, the later side's value is dropped, even if it is null.
    var received = false
    var listenerJob: Deferred<Unit>? = null
    var senderJob: Job? = null
    try {
        AppLog.debugTagged(job.name, "listenerJob")
        listenerJob = scope.async {
            // If the job finished before this ran, the result comes only from the sender.
            if (job.isDone()) return@async
            try {
                AppLog.debugTagged(job.name, "start listen")
                val r = job.onListen()
                if (!received) {
                    result = r
                    AppLog.debugTagged(job.name, "result = onListen result")
                    received = true
                }

                senderJob?.cancelSafely()
            } catch (e: Exception) {
                AppLog.errorTagged(job.name, "listenerJob error $e")
            } finally {
                job.await()
            }
        }

        senderJob = scope.launch {
            try {
                val r = job.onSend()
                if (!received) {
                    result = r
                    AppLog.debugTagged(job.name, "result = waitJob result")
                    received = true
                }
            } catch (e: Exception) {
                AppLog.errorTagged(job.name, "senderJob error $e")
            } finally {
                // Whether the sender succeeds or fails, stopping the listener lets the wait on it
                // below end.
                listenerJob?.cancelSafely()
                job.awaitCompletion()
            }
        }

        // Only the listener is awaited here.
        listenerJob.awaitOrNull()
    } catch (e: Exception) {
        AppLog.errorTagged(job.name, "launch error $e")
    } finally {
        // Cancelling both on every exit lets the coroutineScope in waitJob return without waiting
        // on a leftover child.
        listenerJob?.cancelSafely()
        senderJob?.cancelSafely()
    }
    return result
}

private suspend fun <T> waitJobWithoutListen(scope: CoroutineScope, job: WaitJob<T>): T? {
    return try {
        job.onSend()
    } catch (e: Throwable) {
        AppLog.errorTagged(job.name, "launch error $e")
        null
    }
}

/**
 * Returns null if neither side produced a value or both failed.
 */
suspend fun <T> waitJob(job: WaitJob<T>): T? {
    return coroutineScope {
        // A job that is already done needs no listener; its result comes from onSend
        // alone.
        if (job.isDone()) {
            waitJobWithoutListen(this, job)
        } else {
            waitJobWithListen(this, job)
        }
    }
}
