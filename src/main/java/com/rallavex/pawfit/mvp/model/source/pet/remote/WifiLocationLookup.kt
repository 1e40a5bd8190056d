/*
 * Pairs a wifi with the best location that WifiLocations.obtain holds for its mac. It returns null
 * when getBestLocation finds none, so callers must handle a missing pair.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocations
import io.reactivex.functions.Function

object WifiLocationLookup : Function<WifiInfo, Pair<WifiInfo, DeviceLocation>?> {

    override fun apply(info: WifiInfo): Pair<WifiInfo, DeviceLocation>? {
        val location = WifiLocations.obtain(info.mac).getBestLocation()
        return if (location != null) {
            info to location
        } else {
            null
        }
    }
}
