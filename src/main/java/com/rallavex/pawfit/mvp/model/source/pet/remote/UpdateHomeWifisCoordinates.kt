/*
 * Sends a pet's wifi and location pairs to the server as one indexed form map, and once the
 * response has passed through the chain it emits the same pairs. An empty list skips the request
 * and emits an empty list at once.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.pawfit.ext.flatMapJsonResponse
import com.rallavex.pawfit.ext.retryWithDefaultCount
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class UpdateHomeWifisCoordinates(
    private val pet : PetRecord,
    private val source: PetRemoteDataSource,
    private val user : UserRecord
) : Function<List<Pair<WifiInfo, DeviceLocation>>, ObservableSource<List<Pair<WifiInfo, DeviceLocation>>>> {

    override fun apply(wifis: List<Pair<WifiInfo, DeviceLocation>>): ObservableSource<List<Pair<WifiInfo, DeviceLocation>>> {
        if(wifis.isEmpty()) {
            return Observable.just(emptyList())
        }
        val map = HashMap<String,String>()
        map["pet"] = pet.pid.toString()
        // Keys are indexed by list position. For example, two pairs give pet, then wifis[0].mac,
        // wifis[0].latitude and wifis[0].longitude, then the same three keys for wifis[1], seven
        // entries in all.
        wifis.forEachIndexed { i, pair ->
            val info = pair.first
            val location = pair.second
            map["wifis[${i}].mac"] = info.mac
            map["wifis[${i}].latitude"] = location.latitude.toString()
            map["wifis[${i}].longitude"] = location.longitude.toString()
        }
        // The response body is dropped, and ReturnWifisOnSuccess emits the input list in its
        // place.
        return source.petApi.updateHomeWifiCoor("1", "1", user.uid,user.sid, map)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map(ReturnWifisOnSuccess(wifis))
    }
}
