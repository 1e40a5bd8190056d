/*
 * Describes one Wi-Fi network, built from a WifiData scan, a stored WifiInfo or a PhoneWiFi, and
 * turned back into WifiInfo by toWifiInfo. equals and hashCode rest on the MAC bytes alone, so
 * sets and maps treat two entries for the same router as one even when ssid or password differ.
 * equalsContent, equalsLatLng and equalsAll give the stricter comparisons. encodePwd wraps a
 * password and decodePwd unwraps it.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import android.util.Base64
import com.rallavex.base.interfaces.Jsonable
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.ext.macToBytes
import com.rallavex.pawfit.ext.toHexString
import kotlinx.parcelize.Parcelize

@Parcelize
data class P3WifiData(
    /**
     * SSID (Service Set Identifier)
     * Wefi 名
     */
    var ssid: String,
    /**
     * 路由器MAC地址
     */
    val mac: ByteArray,
    /**
     * 信号强度
     */
    var rssi: Int,
    /**
     * Security Type
     * 加密类型
     */
    val security: Int,
    var pwd: String = "",
    var latLng: ILatLng? = null

) : Parcelable, Jsonable {

    /**
     * mac 字符串 格式 例： 11:22:33:44:55:66
     *
     */
    val macFormat: String = mac.map {
        // Each byte is rendered by toHexString with an empty separator and the pieces are joined
        // with colons; the text is computed once, when the object is built.
        it.toHexString("")
    }.joinToString(":")

    /**
     * 仅按 mac 判断是否相等 一般用于 map 或 set
     * @param other Any?
     * @return Boolean
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as P3WifiData

        // Only the MAC bytes count, compared by content because ByteArray equality is identity;
        // hashCode uses contentHashCode so the two stay consistent.
        if (!mac.contentEquals(other.mac)) return false

        return true
    }

    fun equalsAll(wifi: P3WifiData): Boolean {
        return equalsContent(wifi) && equalsLatLng(wifi)
    }

    fun equalsLatLng(wifi: P3WifiData): Boolean {
        val otherLatLng = wifi.latLng
        val ownLatLng = latLng
        // Two missing locations count as equal and a single missing one as unequal; otherwise
        // isNear decides.
        return if (otherLatLng == null && ownLatLng == null) {
            true
        } else otherLatLng != null && ownLatLng != null && otherLatLng.isNear(ownLatLng)
    }

    fun equalsContent(wifi: P3WifiData): Boolean {
        // Compares legalSecurity, so security 6 and 4 match, and compares macFormat rather than
        // raw bytes; rssi and latLng are ignored here.
        return wifi.ssid == ssid
                && pwd == wifi.pwd
                && legalSecurity == wifi.legalSecurity
                && macFormat == wifi.macFormat
    }

    fun equalsSsid(wifi: P3WifiData): Boolean {
        return ssid == wifi.ssid
    }

    /**
     * 合法的加密类型 6 按 4 处理
     */
    val legalSecurity: Int
        get() = if (security == 6) 4 else security

    /**
     * 是否有密码
     */
    val hasPwd: Boolean
        get() = security != 0

    /**
     * 根据 rssi 得出的信号等级 0-4
     */
    val signalLevel: Int
        get() {
            // Thresholds are strict: rssi -69 gives 4, -70 gives 3, and -95 or lower gives 0.
            return when {
                rssi > -70 -> {
                    4
                }
                rssi > -80 -> {
                    3
                }
                rssi > -90 -> {
                    2
                }
                rssi > -95 -> {
                    1
                }

                else -> {
                    0
                }
            }
        }

    override fun hashCode(): Int {
        return mac.contentHashCode()
    }

    fun toWifiInfo(): WifiInfo {
        val info = WifiInfo()
        info.setSsid(ssid)
        info.setMac(macFormat)
        info.setPwd(pwd)
        info.setSecurity(security)
        // A missing location is stored as 0.0 for both coordinates.
        info.setLatitude(latLng?.latitudeValue ?: 0.0)
        info.setLongitude(latLng?.longitudeValue ?: 0.0)
        return info
    }

    val encodedPwd: String
        get() {
            return encodePwd(pwd)
        }

    companion object {
        /**
         * pwd 编码以前缀 pawfit: 开头单字段 到2次 base64
         * @param pwd String
         * @return String
         */
        @JvmStatic
        fun encodePwd(pwd: String): String {
            // Base64-encodes the password bytes without padding or line breaks, Base64-encodes
            // that text a second time, then adds the pawfit: prefix.
            val step1 = Base64.encode(pwd.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP).decodeToString()
            val step2 = Base64.encode(step1.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP).decodeToString()
            return "pawfit:$step2"
        }

        @JvmStatic
        fun decodePwd(encodedPwd: String): String {
            val prefix = "pawfit:"
            // Text without the prefix is returned unchanged, so plain passwords pass through; with
            // the prefix, the two Base64 layers are undone in reverse order.
            return if (encodedPwd.startsWith(prefix)) {
                val removePrefix = encodedPwd.removePrefix(prefix)
                val first = Base64.decode(removePrefix.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP).decodeToString()
                val second = Base64.decode(first.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP).decodeToString()
                second
            } else {
                encodedPwd
            }
        }

        @JvmStatic
        fun fromWifiData(wifiData: WifiData): P3WifiData {
            val ssid = wifiData.getName()
            val mac = wifiData.getMacAddress()
            val macBytes = macToBytes(mac)
            val rssi = wifiData.getSignalStrength()
            val security = wifiData.getSecurity()
            // The password stays at its empty default, since nothing here supplies one.
            val p = P3WifiData(ssid, macBytes, rssi, security)
            p.latLng = wifiData.getLatLng()
            return p
        }

        @JvmStatic
        fun fromWifiInfo(wifiInfo: WifiInfo): P3WifiData {
            val ssid = wifiInfo.getSsid()
            val mac = wifiInfo.getMac()
            val macBytes = macToBytes(mac)
            val security = wifiInfo.getSecurity()
            val pwd = wifiInfo.getPwd() ?: ""
            // A stored network has no signal reading, so rssi is set to -1, which signalLevel maps
            // to 4.
            val rssi = -1
            val p = P3WifiData(ssid, macBytes, rssi, security, pwd)
            p.latLng = wifiInfo.getLatLng()
            return p
        }

        /** The phone's scan result as a P3 network, as fromPhoneWifi builds it. */
        fun PhoneWiFi.toP3WifiData(): P3WifiData = fromPhoneWifi(this)

        /** A stored home network as a P3 network, as fromWifiInfo builds it. */
        @JvmStatic
        fun toP3WifiData(wifiInfo: WifiInfo): P3WifiData = fromWifiInfo(wifiInfo)

        @JvmStatic
        fun fromPhoneWifi(phoneWiFi: PhoneWiFi): P3WifiData {
            // No password or location is set, and any nonzero phone security type becomes 4.
            return P3WifiData(
                phoneWiFi.ssid,
                macToBytes(phoneWiFi.mac),
                phoneWiFi.level,
                if (phoneWiFi.securityType == 0) 0 else 4
            )
        }

    }
}
