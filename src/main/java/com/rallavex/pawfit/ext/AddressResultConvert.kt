/*
 * Builds display text for an address lookup: a named address goes into the localized near-location
 * format, otherwise valid coordinates print with five decimals, otherwise the result is an empty
 * string.
 */
package com.rallavex.pawfit.ext

import com.rallavex.imap.AddressResult
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R

fun AddressResult.formatAddress(): String {
    return if (address.isNullOrEmpty()) {
        if (latLng != null && latLng.isValid()) {
            latLng.formatLatLng()
        } else {
            ""
        }
    } else {
        String.format(getString2(R.string.near_location_format), address)
    }
}

fun ILatLng.formatLatLng(): String{
    return try {
        // With a comma decimal separator the pair is split by "; " so "12,34567; 56,78901" stays
        // readable; otherwise ", " gives "12.34567, 56.78901".
        val splitChar = if (getDecimalSeparator() == ',') "; " else ", "
        formatLocalized("%.5f%s%.5f", this.latitude, splitChar, this.longitude)
    } catch (e: Throwable) {
        // Fixed ", " separator if the locale lookup or formatting fails.
        formatLocalized("%.5f, %.5f", this.latitude, this.longitude)
    }
}
