/*
 * Maps currency codes to display symbols and tells whether a code is in the supported or the major
 * list.
 */
package com.rallavex.pawfit.common.util

import java.util.Locale
import kotlin.jvm.JvmStatic

object CurrencySymbol {

    val currencyCodes = listOf("USD", "GBP", "EUR", "AUD")
    val majorCurrencyCodes = listOf("USD", "GBP", "EUR")

    @JvmStatic
    fun symbolFor(text: String): String {
        // Case-insensitive: "gbp" gives "£", while an unknown code such as "jpy" comes back
        // uppercased as "JPY".
        return when (text.uppercase(Locale.ROOT)) {
            "USD" -> "$"
            "GBP" -> "£"
            "EUR" -> "€"
            "CNY" -> "¥"
            "AUD" -> "A$"
            else -> text.uppercase(Locale.ROOT)
        }
    }

    /**
     * Exact, case-sensitive match where null gives false; CNY has a symbol but is in neither list.
     */
    fun isSupportedCurrency(code: String?): Boolean {
        return currencyCodes.any { code == it }
    }

    fun isMajorCurrency(code: String?): Boolean {
        return majorCurrencyCodes.any { code == it }
    }
}
