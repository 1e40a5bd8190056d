/*
 * Success callback for the invitee pet refresh that only writes a debug log line.
 */
package com.rallavex.pawfit.service

import com.rallavex.base.utils.AppLog

private object RefreshSuccessHandler : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        AppLog.debug("refreshInivteePet ok")
    }
}
