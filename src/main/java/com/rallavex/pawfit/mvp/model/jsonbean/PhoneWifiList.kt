/*
 * Keeps the 2.4 GHz networks from phone Wi-Fi scans, each stamped with the time of the scan that
 * last reported it. onScanResults fills the map, getWifiList and getSsids return only entries
 * younger than the given timeout or EXPIRE_MILLIS, and getAll ignores age.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.net.wifi.ScanResult

class PhoneWifiList {

    companion object {
        const val TAG = "PhoneWifiList"
        const val EXPIRE_MILLIS = 65000L //65s


    }

    private val wifiTimes = HashMap<PhoneWiFi,Long>()
    var lastScanTime = 0L

    fun clear(){
        lastScanTime = 0L
        wifiTimes.clear()
    }

    fun getAll():List<PhoneWiFi> {
        val now = System.currentTimeMillis()
        val list = wifiTimes.asSequence().map {
            it.key
        }.toList()
        return list
    }
    fun getWifiList(timeout : Long):List<PhoneWiFi>{
        val now = System.currentTimeMillis()
        return wifiTimes.asSequence().filter {
            now - it.value < timeout
        }.map { it.key }.toList()
    }

    fun getSsids(): Set<String> {
        val now = System.currentTimeMillis()
        return wifiTimes.asSequence().filter {
            now - it.value < EXPIRE_MILLIS
        }.map {
            return@map it.key.mac
        }.toSet()
    }

    fun onScanResults(scanResultList : List<ScanResult>){
        lastScanTime = System.currentTimeMillis()
        val time = lastScanTime
        scanResultList.forEach {
            val phoneWiFi = PhoneWiFi(it.SSID, it.BSSID ?: "", it.capabilities, it.frequency,it.level)
            if (phoneWiFi.is24GHz()){
                // Removing first makes the new object the stored key, because a HashMap put on an
                // equal key keeps the old key and replaces only the time.
                wifiTimes.remove(phoneWiFi)
                wifiTimes[phoneWiFi] = time
            }

        }
    }

    override fun toString(): String {
        return "PhoneWifiList(phoneWiFiList=$wifiTimes)"
    }


}
