/*
 * Uncaught-exception handler that logs each crash, then records it and passes it to the handler
 * that was the default when this object was built.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App

class CrashUtils(val app: App) : Thread.UncaughtExceptionHandler{
    /**
     * Captured at construction, so crashes are forwarded to whichever handler was the default at
     * that moment.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    private fun isDeliveryException(e: Throwable): Boolean {
        return e::class.simpleName == "CannotDeliverBroadcastException"
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        AppLog.errorTagged("CrashUtils", AppLog.getStackTrace(e))
        // Exceptions whose simple class name is CannotDeliverBroadcastException are only logged
        // and not forwarded; the match ignores the package.
        if (!isDeliveryException(e)) {
            app.feedbackRepository.recordCrash()
            defaultHandler?.uncaughtException(t, e)
        }
    }

}
