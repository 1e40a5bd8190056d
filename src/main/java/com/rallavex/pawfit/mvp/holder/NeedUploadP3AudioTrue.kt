/*
 * Callback that resumes the wrapped suspended caller with true each time it is invoked.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import kotlin.coroutines.resume

internal class NeedUploadP3AudioTrue(private val wrapper: ContinuationWrapper<Boolean>) : () -> Unit {
    override fun invoke() {
        wrapper.resume(true)
    }
}
