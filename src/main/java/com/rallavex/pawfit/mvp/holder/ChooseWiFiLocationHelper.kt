/*
 * Finds a map position for a Wi-Fi entry by trying sources in a fixed order: the entry's own
 * coordinates, then a matching home Wi-Fi saved on any of the user's pets, then the chosen pet's
 * current position, then the app's last known location.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

object ChooseWiFiLocationHelper {


    private fun findPetWifiLatLng(userRecord: UserRecord, wifiInfo: WifiInfo): ILatLng? {
        return userRecord.pets.map { it.homeWifiList() }.flatten().firstOrNull {
            val latLng = it.latLng
            // A pet's saved Wi-Fi counts only if it matches and has a point for which isFar()
            // holds. Otherwise the search goes on to the next entry.
            it.isSameWifi(wifiInfo) && latLng != null && latLng.isFar()
        }?.latLng


    }


    fun resolveLocation(user: UserRecord, petId: Long, wifiInfo: WifiInfo): ILatLng? {
        return wifiInfo.latLng ?: findPetWifiLatLng(user, wifiInfo)
        ?: user.getPetsById(petId)?.currentLatLng() ?: AppLocationHolder.getAppLastLocation()?.latLng
    }


}
