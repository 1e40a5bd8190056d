/*
 * An RxJava map step that ignores the response it receives and always returns the wifi and
 * location pairs given to its constructor, so a chain keeps the data it sent.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import io.reactivex.functions.Function

class ReturnWifisOnSuccess(
    private val wifis : List<Pair<WifiInfo, DeviceLocation>>
) : Function<JsonResponse<Void>, List<Pair<WifiInfo, DeviceLocation>>> {

    override fun apply(it: JsonResponse<Void>): List<Pair<WifiInfo, DeviceLocation>> {
        return wifis
    }
}
