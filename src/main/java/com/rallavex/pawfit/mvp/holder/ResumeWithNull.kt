/*
 * A callback that resumes the held nullable-string continuation with null when invoked.
 */
package com.rallavex.pawfit.mvp.holder

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResumeWithNull(private val continuation: CancellableContinuation<String?>)
    : () -> Unit {
    override fun invoke() {
        continuation.resume(null)
    }
}
