package com.rallavex.pawfit

import com.rallavex.base.utils.AppLog

/**
 * Forwards log calls to [AppLog] by numeric level; unknown levels are dropped.
 */
object AppLogSink : (Int, String, String) -> Unit{

    fun log(level: Int, tag: String, msg: String) {
        // Only levels 0 through 4 map to verbose through error; negative or larger values log
        // nothing, without any error.
        when (level) {
            0 -> AppLog.verboseTagged(tag, msg)
            1 -> AppLog.debugTagged(tag, msg)
            2 -> AppLog.infoTagged(tag, msg)
            3 -> AppLog.warnTagged(tag, msg)
            4 -> AppLog.errorTagged(tag, msg)
        }
    }

    /**
     * Delegates so function-typed callers and direct log calls behave the same.
     */
    override fun invoke(level: Int, tag: String, msg: String) {
       log(level, tag, msg)
    }
}
