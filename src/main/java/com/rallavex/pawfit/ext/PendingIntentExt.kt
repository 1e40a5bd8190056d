@file:JvmName("PendingIntentExtKt")

package com.rallavex.pawfit.ext

import android.app.PendingIntent
import android.os.Build

/**
 * Kotlin 扩展。
 */

/**
 * Below API 23 the flags come back unchanged.
 */
fun withImmutableFlag(flags: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags or PendingIntent.FLAG_IMMUTABLE else flags
}

/**
 * Only API 31 and later get the extra bit.
 */
fun withMutableFlag(flags: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags or PendingIntent.FLAG_MUTABLE else flags
}
