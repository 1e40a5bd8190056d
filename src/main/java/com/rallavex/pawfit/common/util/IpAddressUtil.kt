/*
 * Checks a string against Android's IP address pattern and returns false if matching throws.
 */
package com.rallavex.pawfit.common.util

import android.util.Patterns

object IpAddressUtil {

    fun isValidIp(ip: String): Boolean {
        return try {
            return Patterns.IP_ADDRESS.matcher(ip).matches()
        } catch (e: Exception) {
            false
        }
    }
}
