/*
 * Builds the Wi-Fi verification payload and hands it to P3BleHolder, which sends it in chunks as a
 * ProtocolManager message.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.ext.intToBytes
import com.rallavex.pawfit.mvp.model.jsonbean.BleType
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendVerifyWifiData(
    wifi: P3WifiData,
    password: String,
    holder: P3BleHolder,
    channel: TimeOutLockChannel
) {
    // Layout after the leading 0x02 byte: MAC, one-byte SSID length, SSID, one-byte password
    // length, password, security byte.
    val array: MutableList<Byte> = mutableListOf()
    array.add(0x02)
    array.addAll(wifi.mac.toList())
    // Kotlin's toByteArray encodes as UTF-8, so length fields count bytes, not characters.
    val ssid = wifi.ssid.toByteArray()
    array.addAll(ssid.size.intToBytes(1).toList())
    array.addAll(ssid.toList())
    val password = password.toByteArray()
    array.addAll(password.size.intToBytes(1).toList())
    array.addAll(password.toList())

    array.add(wifi.legalSecurity.toByte())
    // A two-byte total length goes in front. With a 6-byte MAC, SSID "home" and password
    // "12345678", the total is 1+6+1+4+1+8+1 = 22.
    array.addAll(0, array.size.intToBytes(2).toList())
    holder.sendChunks(
        this,
        BleType.ProtocolManager,
        array.toByteArray(),
        channel
    )
}
