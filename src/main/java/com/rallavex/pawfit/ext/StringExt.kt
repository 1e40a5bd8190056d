/*
 * String and number helpers for decimal symbols, JSON detection, first-letter casing, localized
 * formatting and lenient double parsing. Separators and formatting use language.locale, while
 * parseDoubleOrNull uses the default NumberFormat instance.
 */
package com.rallavex.pawfit.ext

import android.util.Log
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun getDecimalFormatSymbols(): DecimalFormatSymbols {
    return DecimalFormatSymbols(
        language.locale
    )
}

fun getDecimalSeparator(): Char {
    // Any failure while building the symbols falls back to '.'.
    return try {
        getDecimalFormatSymbols().decimalSeparator
    } catch (e: Throwable) {
        '.'
    }
}

fun getDecimalSeparatorString(): String {
    return getDecimalSeparator().toString()
}

fun String.isJson(): Boolean {
    // Only text that parses as a JSON object or array counts; a bare value such as 42, or an empty
    // string, returns false.
    return try {
        JSONObject(this)
        true
    } catch (e: JSONException) {
        try {
            JSONArray(this)
            true
        } catch (e: JSONException) {
            false
        }
    }
}

fun String?.upperCaseFirst() : String{
    return try {
        // Null or empty input gives a single space. Otherwise only the first character is
        // returned, uppercased, so abc gives A.
        if (this.isNullOrEmpty()){
            return " "
        }
        this.substring(0, 1).uppercase(Locale.ROOT)
    } catch (e: Throwable) {
        " "
    }
}

fun formatLocalized(format: String, vararg args: Any?): String {
    return String.format(language.locale, format, *args)
}

fun String.parseDoubleOrNull():Double?{
    try {
        try {
            val nf: NumberFormat = NumberFormat.getInstance()
            // parse reads the longest leading number, so 3.5kg yields 3.5 where '.' is the decimal
            // mark; a ParseException means nothing at the start could be parsed.
            return nf.parse(this)?.toDouble()
        } catch (e: ParseException) {
            Log.getStackTraceString(e)
            // retry with ',' replaced by '.'
            return this.replace(",", ".").toDoubleOrNull()
        }
    }catch (e : Exception){
        // Any other exception yields null.
        return null
    }
}


fun String.capitalize(): String {
    // An empty string returns empty, and only index 0 is uppercased, so hello world gives Hello
    // world.
    val builder = StringBuilder()
    for (i in 0 until this.length) {
        val char = this[i]
        if (i == 0) {
            builder.append(char.uppercaseChar())
        } else {
            builder.append(char)
        }
    }
    return builder.toString()
}
