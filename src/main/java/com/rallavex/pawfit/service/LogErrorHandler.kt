/*
 * Error callback that logs the full stack trace of each Throwable as an error.
 */
package com.rallavex.pawfit.service

import com.rallavex.base.utils.AppLog

private object LogErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLog.error(AppLog.getStackTrace(e))
    }
}
