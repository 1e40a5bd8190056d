/*
 * Jsonable wrapper holding Long-keyed RecordPowerInfo entries under the JSON name map.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName
import com.rallavex.base.interfaces.Jsonable

class P3RecordPowerInfoMapWrapper(
    @SerializedName("map")
    val map: Map<Long, RecordPowerInfo>
) : Jsonable
