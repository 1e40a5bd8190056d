/*
 * Fills in the location of a pet's home Wi-Fi entries stored at 0,0, using the location that a
 * scanned Wi-Fi with the same MAC reports. buildPetWifis turns the scan list into a
 * MAC-to-location map, keeps pets that have a tracker, and pairs each pet with its matching home
 * Wi-Fis. update then sends one setHomeWifiLocations request per pet through P3TrackerRepository.
 * checkWifiNeedUpdate runs the two in that order.
 */
package com.rallavex.pawfit.mvp.ui.holder

import com.rallavex.base.ext.approximatelyEqual
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository

object CheckWiFiNeedUpdateUtils {

    const val TAG = "CheckWiFiNeedUpdateUtils"

    /**
     *  检测已绑定主设备的家庭wifi经纬度为0并且搜索列表存在这个wifi的坐标时，自动设置为Wifi对应的绑定设备的坐标
     */
    suspend fun checkWifiNeedUpdate(user: UserRecord, searchWifis: List<WifiInfo>?) {
        update(user, buildPetWifis(user, searchWifis))
    }



    fun buildPetWifis(user: UserRecord, searchWifis: List<WifiInfo>?): List<Pair<PetRecord, List<Pair<WifiInfo, ILatLng>>>> {
        // Entries whose latLng is null or not valid are dropped here, so the !! in WifiMacToLatLng
        // is only reached with a location; if two entries share a MAC, associate keeps the last.
        val searchMacToLatLng = searchWifis?.asSequence()
            ?.filter(ValidLatLngFilter)
            ?.associate(WifiMacToLatLng)
            ?: emptyMap()

        // With no usable scan locations nothing can match, so the pets are not examined.
        if (searchMacToLatLng.isEmpty()) {
            return emptyList()
        }

        //需要设置Home Wifis的宠物
        val result= user.pets
            .asSequence()
            ?.filter(HasTrackerFilter)
            ?.map(HomeWifiMatcher(searchMacToLatLng))
            ?.filterNotNull()
            ?.toList()
            ?: emptyList()
        return result
    }

    private class HomeWifiMatcher(private val macs: Map<String, ILatLng>):(PetRecord)->Pair<PetRecord, List<Pair<WifiInfo, ILatLng>>>? {
        override fun invoke(pet: PetRecord): Pair<PetRecord, List<Pair<WifiInfo, ILatLng>>>? {
            // Only entries at about 0,0 whose MAC is in the map are kept; e.g. a home Wi-Fi at 0,0
            // whose MAC was scanned at (31.2, 121.4) becomes the pair (that entry, (31.2, 121.4)).
            val list=pet.homeWifis.filter {
                //位置为0,0的同时常用位置匹配MAC位置完全正确的才会匹配
                approximatelyEqual(it.latitude, 0.0) && approximatelyEqual(it.longitude, 0.0)
            }.mapNotNull {
                macs[it.mac]?.let { latLng->
                    it to latLng
                }
            }.toList()
            // Pets with no match return null and are removed by filterNotNull, so every result
            // pair holds at least one Wi-Fi.
            if (list.isEmpty()) {
                return  null
            }
            return pet to list
        }

    }

    private object HasTrackerFilter :(PetRecord)->Boolean{
        override fun invoke(pet: PetRecord): Boolean {
            return pet.hasTracker()
        }

    }

     private object ValidLatLngFilter:(com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo)->Boolean{
        override fun invoke(it: WifiInfo): Boolean {
            return it.latLng?.isValid()==true
        }

    }

    private object WifiMacToLatLng:(com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo)->Pair<String, ILatLng>{
        override fun invoke(wifi: WifiInfo): Pair<String, ILatLng> {
            return wifi.mac to wifi.latLng!!
        }

    }



    suspend fun update(user: UserRecord, list: List<Pair<PetRecord, List<Pair<WifiInfo, ILatLng>>>>) {
        // Returning here means no repository instance is fetched when nothing matched.
        if (list.isEmpty()) {
           return
        }
        val repository = P3TrackerRepository.instance(user)
        // Runs one request per pet, one after another, each wrapped in suspendRequest.
        list.map {
            setHomeWifis(repository,user, it)
        }
    }


    private suspend fun setHomeWifis(
        repository: P3TrackerRepository,
        user: UserRecord,
        pair: Pair<PetRecord, List<Pair<WifiInfo, ILatLng>>>
    ) =
        suspendRequest {
            repository.setHomeWifiLocations(user, pair.first, pair.second.map {
                // Copies mac, pwd, ssid and security from the stored home entry and takes only
                // latitude and longitude from the scanned location.
                WifiInfo().apply {
                    mac=it.first.mac
                    pwd=it.first.pwd
                    ssid=it.first.ssid
                    security=it.first.security
                    val latlng=it.second
                    latitude=latlng.latitudeValue
                    longitude=latlng.longitudeValue
                }
            })
        }

}
