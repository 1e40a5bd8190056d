/*
 * Callback that passes the received success flag unchanged to the wrapped caller, resuming it with
 * true or false.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import kotlin.coroutines.resume

internal class StartP3BindResult(private val wrapper: ContinuationWrapper<Boolean?>) : (Boolean) -> Unit {
    override fun invoke(succeed: Boolean) {
        wrapper.resume(succeed)
    }
}
