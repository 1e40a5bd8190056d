/*
 * Wraps a throwable as the cause of a new throwable that carries an optional message.
 */
package com.rallavex.base.utils

class ReportError(
    err: Throwable,
    message: String?
) : Throwable(message, err)
