/*
 * Decodes one BLE protocol packet into a ProtocolResponseValue subclass. Bytes 0–1 are read and
 * discarded, byte 2 picks the reply type, and the rest is parsed per type. The list types 1 and 13
 * take a record count from byte 3 and walk records from offset 4. The other types read single
 * status or value bytes at offsets 3 and 4. An unknown type returns null, and any exception during
 * parsing is logged and also returns null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.ext.bytesToInt
import com.rallavex.pawfit.ext.bytesToLong

@StabilityInferred(parameters = 1)
object BLEProtocolResponseValueFactory : BLEResponseValueFactory<ProtocolResponseValue> {

    override fun parse(byteArray: ByteArray, model: String?): ProtocolResponseValue? {
        return try {
            byteArray.bytesToInt(0, 2)
            val type = byteArray.bytesToInt(2, 3)
            // Cursor shared by the record loops; it starts after the four header bytes and
            // advances by each field's width.
            var start = 4
            when (type) {
                1 -> {
                    //WIFI信息
                    val size = byteArray.bytesToInt(3, 4)
                    val list = mutableListOf<P3WifiData>()
                    // A Wi-Fi record is a 6-byte MAC, a 1-byte SSID length n, n SSID bytes, then
                    // one byte each for value and freq, so 9+n bytes. For example, a 4-byte SSID
                    // makes the next record start 13 bytes later.
                    repeat(size) {
                        val mac = byteArray.copyOfRange(start, start + 6)
                        start += 6
                        val ssidsize = byteArray.bytesToInt(start, start + 1)
                        start += 1
                        // The SSID bytes are decoded with the platform default charset.
                        val ssid = String(byteArray.copyOfRange(start, start + ssidsize))
                        start += ssidsize
                        val value = byteArray.bytesToInt(start, start + 1)
                        start += 1
                        val freq = byteArray.bytesToInt(start, start + 1)
                        start += 1
                        list.add(P3WifiData(ssid, mac, value, freq))
                    }
                    WifiResponseValue(list)
                }
                2 -> {
                    //验证WIFI回包
                    val value = byteArray.bytesToInt(3, 4)
                    // Types 2, 3, 14, 15 and 16 all treat a status byte of 0 as success.
                    VerifyWifiResponseValue(value == 0)
                }
                3 -> {
                    val success = byteArray.bytesToInt(3, 4)
                    SetWifiResponseValue(success == 0)
                }
                4 -> {
                    val status = byteArray.bytesToInt(3, 4)
                    val value = byteArray.bytesToInt(4, 5)
                    // Only this branch passes the model string on to the value it builds.
                    BLESignalResponseValue(status, value, model)
                }
                5 -> {
                    //蓝牙电池信息
                    val status = byteArray.bytesToInt(3, 4)
                    val value = byteArray.bytesToInt(4, 5)
                    BLEPowerResponseValue(status, value)
                }
                13 -> {
                    //蓝牙定位
                    val size = byteArray.bytesToInt(3, 4)
                    val list = mutableListOf<Pair<LocationData,Long>>()
                    repeat(size) {
                        // The timestamp arrives in seconds and is scaled to milliseconds.
                        val utc = byteArray.bytesToLong(start, start + 4) * 1000
                        start += 4
                        val uid = byteArray.bytesToLong(start, start + 4)
                        start += 4
                        // Coordinates are integers scaled by 10^7; for example, 312345678 becomes
                        // 31.2345678 degrees.
                        val lat = byteArray.bytesToLong(start, start + 4) / 10000000.0
                        start += 4
                        val lng = byteArray.bytesToLong(start, start + 4) / 10000000.0
                        start += 4
                        // The LocationData middle argument is fixed at 0.0 because the packet
                        // carries no value for it.
                        list.add(LocationData(ILatLng(lat,lng),0.0,utc) to uid)
                        // skip the remaining bytes of this 35-byte record
                        start += 19
                    }
                    BLELocationResponseValue(list)
                }
                14 -> {
                    //关机
                    val status = byteArray.bytesToInt(3, 4)
                    BLERemoteShutdownValue(status == 0)
                }
                15 -> {
                    //断连救援
                    val status = byteArray.bytesToInt(3, 4)
                    BLEDisconnectionRescueValue(status == 0)
                }
                16 -> {
                    //上报在线离线状态
                    val status = byteArray.bytesToInt(3, 4)
                    BLEOnlineStatusValue(status == 0)
                }
                else -> {
                    null
                }
            }
        } catch (e: Exception) {
            // Logs the stack trace under this object's name, so a malformed packet is dropped
            // without reaching the caller.
            AppLog.infoTagged(
                "BLEProtocolResponseValueFactory",
                AppLog.getStackTrace(e)
            )
            return null
        }


    }
}
