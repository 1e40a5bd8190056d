/*
 * Guards a continuation against being resumed twice by flipping a locked flag before forwarding
 * the result.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Continuation 包装器。
 *
 * 通过此类包装 [cont]，可确保续体只被 resume 一次：若 [resumeWith] 被调用了多次，
 * 仅第一次调用会透传给 [cont]，后续调用只被忽略。
 */
class ContinuationWrapper<T>(
    val cont: Continuation<T>
) : Continuation<T> {

    var resumed = false

    override val context: CoroutineContext
        get() = cont.context

    override fun resumeWith(result: Result<T>) {
        // Reads the old flag and sets it to true in one locked step; the forward to cont runs
        // outside the lock.
        if (synchronized(this) { !resumed.also { resumed = true } }) {
            cont.resumeWith(result)
        }
    }
}
