/*
 * Wraps one scanned Wi-Fi network, deriving band flags from the frequency and a security type from
 * the capabilities text. Equality and hashing use only mac, so two scans of one access point with
 * different levels compare equal.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

class PhoneWiFi(
    val ssid: String,
    val mac: String,
    val capabilities: String,
    val frequency: Int,
    val level: Int
) {
    private val is24GHz = frequency in 2400..2500

    private val is5GHz = frequency in 4900..5900

    /**
     * The first match wins, so capabilities containing both "WPA" and "PSK" give SECURITY_WPA.
     */
    val securityType: Int = when {
        capabilities.contains("WPA") -> SECURITY_WPA
        capabilities.contains("WEP") -> SECURITY_WEP
        capabilities.contains("PSK") -> SECURITY_PSK
        capabilities.contains("EAP") -> SECURITY_EAP
        else -> SECURITY_NONE
    }

    private val secured = securityType != SECURITY_NONE

    fun isSecured(): Boolean = secured

    fun is24GHz(): Boolean = is24GHz

    fun is5GHz(): Boolean = is5GHz

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class is required, so a subclass instance never compares equal.
        if (other?.javaClass != PhoneWiFi::class.java) return false
        return mac == (other as PhoneWiFi).mac
    }

    override fun hashCode(): Int {
        return mac.hashCode()
    }

    override fun toString(): String {
        return "PhoneWiFi(ssid='$ssid', mac='$mac', capabilities='$capabilities', freq=$frequency, level=$level)"
    }

    companion object {

        const val SECURITY_NONE = 0
        /**
         * This shares 0 with SECURITY_NONE, so isSecured() treats open networks as unsecured.
         */
        const val SECURITY_OPEN = 0
        const val SECURITY_WEP = 1
        const val SECURITY_PSK = 2
        const val SECURITY_EAP = 3
        const val SECURITY_WPA = 4
    }

}
