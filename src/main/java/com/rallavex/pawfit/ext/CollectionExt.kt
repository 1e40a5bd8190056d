/*
 * Null-safe collection size and a first-match search that returns null when nothing matches.
 */
package com.rallavex.pawfit.ext

fun Collection<*>?.sizeOrZero() = this?.size ?: 0
inline fun <T> Collection<T>.findFirst(func: (T) -> Boolean): T? {
    forEach {
        if (func(it)) {
            return it
        }
    }
    return null
}
