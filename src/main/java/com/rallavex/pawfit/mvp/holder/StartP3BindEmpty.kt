/*
 * Callback that resumes the wrapped caller with null, a result distinct from true and false.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import kotlin.Result

internal class StartP3BindEmpty(private val wrapper: ContinuationWrapper<Boolean?>) : () -> Unit {

    override fun invoke() {
        wrapper.resumeWith(Result.success(null))
    }
}
