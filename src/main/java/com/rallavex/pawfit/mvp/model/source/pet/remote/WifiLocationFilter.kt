package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import io.reactivex.functions.Function

object WifiLocationFilter : Function<Pair<WifiInfo, DeviceLocation>, Boolean> {

    // Keeps valid locations that are not near the one already stored for the wifi
    override fun apply(it: Pair<WifiInfo, DeviceLocation>): Boolean {
        val location = it.second.latLng
        val old = it.first.latLng
        // A wifi with no stored coordinate accepts any valid location; otherwise only one not near
        // the stored coordinate passes.
        return location.isValid() && (old == null || !location.isNear(old))
    }
}
