/*
 * Wraps a failure as its cause and carries an optional extra object beside it.
 */
package com.rallavex.pawfit.mvp.model.exceptions

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class WrapperThrowable(
    val error : Throwable,
    val obj : Any? = null
) : Throwable(error) {
}
