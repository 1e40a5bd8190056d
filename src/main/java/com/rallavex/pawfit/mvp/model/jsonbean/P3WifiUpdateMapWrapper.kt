/*
 * Wraps lists of P3WifiUpdateInfo, keyed by string, so they serialize under the key map.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName
import com.rallavex.base.interfaces.Jsonable

class P3WifiUpdateMapWrapper(
    @SerializedName("map") val map: Map<String, List<P3WifiUpdateInfo>>
) :
    Jsonable
