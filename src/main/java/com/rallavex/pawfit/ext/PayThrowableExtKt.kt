/*
 * Classifies a Throwable by errorCode: 304, 305 and 319 are known payment errors with fixed type
 * names, and any other code falls back to its error message.
 */
package com.rallavex.pawfit.ext

val Throwable.isKnownPayError: Boolean
    get() {
        return when (errorCode) {
            304,
            305,
            319 -> true
            else -> false
        }
    }

val Throwable.payErrorType: String
    get() {
        return when (errorCode) {
            304 -> "OutSize"
            305 -> "Recurring"
            319 -> "Pending"
            else -> getErrorMessage()
        }
    }
