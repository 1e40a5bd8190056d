/*
 * Reads the app locale and the SIM operator code to answer two yes/no checks: whether the locale
 * is Chinese outside TW and SG, and whether a usable operator string contains "460".
 */
package com.rallavex.pawfit.common.util

import android.content.Context
import android.telephony.TelephonyManager
import com.rallavex.pawfit.ext.appContext
import java.util.Locale

object LocateUtils {

    private fun readSimOperator(context: Context): String? {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Any exception from the telephony query becomes null, which isInvalidOperator then
        // rejects.
        return try {
            telephonyManager.simOperator
        } catch (e: Exception) {
            null
        }
    }

    private fun isInvalidOperator(operator: String?): Boolean {
        // Example: "", "null" and "NULL9" are all invalid, while "46001" passes.
        return operator == null || operator == "" || operator.lowercase(Locale.US).contains("null")
    }

    fun isChineseLocale(): Boolean {
        val locale = appContext.resources.configuration.locale
        // Example: zh_CN passes, but zh_TW and zh_SG fail on the country check.
        return locale.language.uppercase().contains("ZH") &&
                !locale.country.uppercase().contains("TW") &&
                !locale.country.uppercase().contains("SG")
    }

    fun isChinaMobile(c: Context): Boolean {
        return readSimOperator(c).let {
            !isInvalidOperator(it) && it?.contains("460") == true
        }
    }
}
