/*
 * Error callback for the invitee pet refresh that logs the stack trace after a fixed prefix.
 */
package com.rallavex.pawfit.service

import com.rallavex.base.utils.AppLog

private object RefreshErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLog.error("refreshInivteePet error ${AppLog.getStackTrace(e)}")
    }
}
