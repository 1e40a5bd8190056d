@file:JvmName("PendingIntentExtKt")

package com.rallavex.pawfit.ext

import android.os.Build

/**
 * Kotlin 扩展。
 */

/**
 * Below API 23 the flags come back unchanged.
 */
fun withImmutableFlag(flags: Int): Int {
    return if (Build.VERSION.SDK_INT >= 23) flags or 67108864 else flags
}

/**
 * Only API 31 and later get the extra bit.
 */
fun withMutableFlag(flags: Int): Int {
    return if (Build.VERSION.SDK_INT >= 31) flags or 33554432 else flags
}
