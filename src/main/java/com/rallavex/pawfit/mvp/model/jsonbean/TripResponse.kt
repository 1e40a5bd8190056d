/*
 * Reads a trip reply: the JSON key "tracker" fills tid, and "coordinates" fills the trips list of
 * TripData.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class TripResponse(
    @SerializedName("tracker")
    val tid:Long,
    @SerializedName("coordinates")
    val trips:List<TripData>
)
