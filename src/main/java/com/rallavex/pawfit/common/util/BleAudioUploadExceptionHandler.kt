/*
 * Coroutine exception handler for audio upload work. It sends each uncaught exception other than
 * cancellation to the app's bug reporter, then logs its stack trace under the tag CEN.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.base.utils.AppLog
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class BleAudioUploadExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val holder: BleAudioUploadHolder
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is the normal way coroutines stop, so it is neither reported nor logged.
        if (exception is CancellationException) return
        holder.app.bugReportTools.reportThrowable(exception)
        AppLog.debugTagged("CEN", AppLog.getStackTrace(exception))
    }
}
