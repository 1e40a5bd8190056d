/*
 * Compares Wi-Fi records and MAC addresses, and converts between WifiInfo, WifiData and
 * P3WifiData. A record match needs equal credentials plus approximately equal coordinates, and the
 * list checks apply these after mapping the other side to a common type. MAC strings are read as
 * colon-separated hex, either as one Long for distance or as one byte per group.
 */
package com.rallavex.pawfit.ext

import com.rallavex.base.ext.approximatelyEqual
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import kotlin.math.abs

fun macDistance(mac1: String, mac2: String): Long {
    // Parses both MACs to Long and takes the absolute difference, e.g. 00:00:00:00:01:0a (266) and
    // 00:00:00:00:01:00 (256) give 10.
    return abs(macToLong(mac1) - macToLong(mac2))
}

fun isMacWithin(mac1: String, mac2: String, distance: Long): Boolean {
    return abs(macToLong(mac1) - macToLong(mac2)) <= distance
}

fun WifiInfo.isSameWifi(other: WifiInfo): Boolean {
    return isSameWifiCredentials(other) && isSameWifiLocation(other)
}

fun WifiInfo.isSameWifiCredentials(other: WifiInfo): Boolean {
    // Null ssid and pwd count as empty strings, so null matches ""; mac is compared exactly,
    // letter case included.
    return mac == other.mac && (ssid ?: "") == (other.ssid
        ?: "") && (pwd ?: "") == (other.pwd?:"") && legalSecurity == other.legalSecurity
}

fun WifiInfo.isSameWifiLocation(other: WifiInfo): Boolean {
    return approximatelyEqual(latitude, other.latitude) && approximatelyEqual(longitude, other.longitude)
}

fun Collection<WifiInfo>.isSameWifiInfoList(other: Collection<WifiData>): Boolean {
    return containsSameWifiInfos(other.map(WifiData::toWifiInfo))
}

fun Collection<WifiInfo>.isSameP3WifiList(other: Collection<P3WifiData>): Boolean {
    return map { P3WifiData.fromWifiInfo(it) }.containsSameP3WifiData(other)
}

/**
 * 不考虑位置，判断wifi是否相同
 */
fun Collection<WifiInfo>.isSameWifiCredentialList(other: Collection<WifiData>): Boolean {
    return containsSameWifiCredentials(other.map(WifiData::toWifiInfo))
}

fun Collection<WifiInfo>.containsSameWifiInfos(other: Collection<WifiInfo>): Boolean {
    // Returns true when sizes are equal and every item of other matches at least one item here; a
    // match does not use up that item.
    if (this.size != other.size) return false
    if (other.isEmpty()) return true
    return other.all { item -> this.any { it.isSameWifi(item) } }
}

fun Collection<WifiInfo>.containsSameWifiCredentials(other: Collection<WifiInfo>): Boolean {
    if (this.size != other.size) return false
    if (other.isEmpty()) return true
    return other.all { item -> this.any { it.isSameWifiCredentials(item) } }
}

fun Collection<P3WifiData>.containsSameP3WifiData(other: Collection<P3WifiData>): Boolean {
    val originSet = this.toHashSet()
    if (this.size != other.size) return false
    if (other.isEmpty()) return true
    return other.all { item -> originSet.any { it.equalsAll(item) } }
}

fun formatMacLabel(mac: String): String {
    return "MAC: ${mac.uppercase()}"
}

fun macToBytes(mac: String): ByteArray {
    // Each colon group is parsed as hex and narrowed to a byte, so ff becomes -1.
    return mac.split(":").map { it.toInt(16).toByte() }.toByteArray()
}

fun macToLong(mac: String): Long {
    return mac.replace(":", "").toLong(16)
}

fun WifiInfo.toWifiData(): WifiData {
    return WifiData().apply {
        macAddress = mac
        name = ssid
        latLng = this@toWifiData.latLng
    }
}

fun WifiData.toWifiInfo(location: ILatLng? = null): WifiInfo {
    return WifiInfo().also {
        it.mac = macAddress
        it.ssid = name
        // An explicit location overrides the record's own latLng; with both null the coordinates
        // become 0.0.
        it.latitude = (location ?: latLng)?.latitude ?: 0.0
        it.longitude = (location ?: latLng)?.longitude ?: 0.0
    }
}
