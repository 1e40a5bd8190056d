/*
 * Holds a trip query's start and end times and a range start and end as Long values, sent as a
 * Jsonable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.interfaces.Jsonable

@StabilityInferred(parameters = 1)
data class TripRequest(
    val queryStartTime:Long,
    val queryEndTime:Long,
    val rangeStart:Long,
    val rangeEnd:Long,
) : Jsonable
