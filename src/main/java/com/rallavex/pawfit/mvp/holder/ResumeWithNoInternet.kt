/*
 * A callback that, when invoked, resumes the held continuation with the localized no-internet
 * message string.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResumeWithNoInternet(private val continuation: CancellableContinuation<String>)
    : () -> Unit {
    override fun invoke() {
        continuation.resume(getString2(R.string.request_not_internet))
    }
}
