package com.rallavex.pawfit.ext

import com.rallavex.base.utils.AppLog
import kotlinx.coroutines.channels.Channel

/**
 * Cancels this channel, logging any failure instead of throwing it.
 */
fun Channel<*>.cancelQuietly() {
    // Any Throwable, errors included, is logged and never rethrown.
    try {
        cancel()
    } catch (e: Throwable) {
        AppLog.errorTagged("ChannelCancel", AppLog.getStackTrace(e))
    }
}
