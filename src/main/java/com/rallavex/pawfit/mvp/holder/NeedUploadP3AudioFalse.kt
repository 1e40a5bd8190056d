/*
 * Callback that resumes the wrapped suspended caller with false each time it is invoked.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import kotlin.coroutines.resume

internal class NeedUploadP3AudioFalse(private val wrapper: ContinuationWrapper<Boolean>) : () -> Unit {

    override fun invoke() {
        wrapper.resume(false)
    }
}
