/*
 * Adapts FileLog.log to a (LogLevel, String?, String) function type so it can be passed as a
 * logging sink.
 */
package com.rallavex.pawfit

import com.rallavex.base.model.jsonbean.LogLevel
import com.rallavex.pawfit.common.util.FileLog

object FileLogSink : (LogLevel, String?, String) -> Unit {
    fun logToFile(level: LogLevel, tag: String?, message: String) {
        FileLog.log(level, tag, message);
    }

    /**
     * Forwards unchanged, including a null tag.
     */
    override fun invoke(level: LogLevel, tag: String?, message: String) {
        logToFile(level, tag, message)
    }
}
