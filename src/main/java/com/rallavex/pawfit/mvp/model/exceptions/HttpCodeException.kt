/*
 * Sealed set of HTTP failure kinds as singleton exceptions, so callers can tell not-found apart
 * from any other result.
 */
package com.rallavex.pawfit.mvp.model.exceptions

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class HttpCodeException : Exception(){

    @StabilityInferred(parameters = 1)
    object Unknown : HttpCodeException()

    @StabilityInferred(parameters = 1)
    object NotFound : HttpCodeException()

}
