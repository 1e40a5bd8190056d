/*
 * Holds the result of a Bluetooth operation as either a Content value or an Error carrying a
 * BLEConnectException, with text forms for logging.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.exceptions.BLEConnectException

sealed class BLEResponse<T> {
    class Content<T>(val value: T) : BLEResponse<T>()
    class Error<T>(val error: BLEConnectException) : BLEResponse<T>()
    override fun toString(): String {
        return when (this) {
            is Content -> {
                "BLEResponseContent $value"
            }
            is Error -> {
                "BLEResponseContentError $error, ${error.message}"
            }
            else -> {
                super.toString()
            }
        }
    }

    fun describe(): String {
        return when (this) {
            is Content -> {
                // The value is turned into text by the trailing toString call, so a null content
                // value yields "null".
                value
            }
            is Error -> {
                "$error, ${error.message}"
            }
            else -> {
                toString()
            }
        }.toString()
    }

}
