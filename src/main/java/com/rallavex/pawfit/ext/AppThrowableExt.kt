/*
 * Gives every Throwable a display message by returning its payErrorType value.
 */
package com.rallavex.pawfit.ext

fun Throwable.toDisplayMessage(): String = payErrorType
