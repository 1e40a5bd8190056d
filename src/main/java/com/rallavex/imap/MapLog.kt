/*
 * Routes log messages through one replaceable logger function, tagging each call with a numeric
 * level from VERBOSE 0 up to ERROR 4; while logger is null every message is silently dropped.
 */
package com.rallavex.imap

object MapLog {
    const val VERBOSE = 0
    const val DEBUG = 1
    const val INFO = 2
    const val WARN = 3
    const val ERROR = 4

    // level, tag, msg
    var logger: ((Int, String, String) -> Unit)? = null

    fun debug(tag: String, msg: String) {
        logger?.invoke(DEBUG, tag, msg)
    }

    fun error(tag: String, msg: String) {
        logger?.invoke(ERROR, tag, msg)
    }

    fun info(tag: String, msg: String) {
        logger?.invoke(INFO, tag, msg)
    }

    fun verbose(tag: String, msg: String) {
        logger?.invoke(VERBOSE, tag, msg)
    }

    fun warn(tag: String, msg: String) {
        logger?.invoke(WARN, tag, msg)
    }

}
