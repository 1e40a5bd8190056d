/*
 * Logs the throwable's message at debug level, prefixed with delayWithOnce, and otherwise swallows
 * it.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.base.utils.AppLog

internal object NeoSafetyZoneDelayErrorLogger : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        AppLog.debug("delayWithOnce ${e.message}")
    }
}
