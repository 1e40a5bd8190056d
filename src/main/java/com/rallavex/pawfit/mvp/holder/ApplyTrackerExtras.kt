/*
 * Fills a TrackerExtras with power and signal from an optional power response and with the app's
 * last device location, then resumes the suspended caller with Unit.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.App
import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePowerResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

internal class ApplyTrackerExtras(
    private val response: FireBasePowerResponse?,
    private val holder: BindTrackerHolder,
    private val continuation: CancellableContinuation<Unit>,
) : (TrackerExtras) -> Unit {

    override fun invoke(extras: TrackerExtras){
        applyExtras(extras)
    }

    private fun applyExtras(extras: TrackerExtras) {
        // Power is set only when a response exists; with a null response setPower is not called.
        response?.apply { extras.setPower(response.power) }
        //没有信号直接赋予98预设值
        extras.setSignal(response?.signal ?: 98)
        // The phone's last location stands in until the tracker reports its own.
        App.instance.deviceLocation?.apply {
            extras.setLocation(latLng, 9.0, time / 1000, true)
        }
        // Resuming comes last so the caller continues only after every field is set; a second
        // invoke would resume the same continuation twice and throw.
        continuation.resumeWith(Result.success(Unit))
    }
}
