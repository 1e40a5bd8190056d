/*
 * Stores doubles in preferences as their raw 64-bit pattern inside a long, so values round-trip
 * exactly. The default is encoded the same way, so a missing key returns def unchanged.
 */
package com.rallavex.pawfit.ext

import android.content.SharedPreferences

fun SharedPreferences.getDouble(key: String, def: Double): Double =
    java.lang.Double.longBitsToDouble(
        getLong(
            key,
            java.lang.Double.doubleToRawLongBits(def)
        )
    )

fun SharedPreferences.Editor.putDouble(key: String, value: Double): SharedPreferences.Editor =
    putLong(
        key,
        java.lang.Double.doubleToRawLongBits(
            value
        )
    )
