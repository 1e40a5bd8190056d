/*
 * Resumes the coroutine behind wrapper with a temperature acknowledgement once its trackId matches
 * this listener's; acknowledgements for other trackers are only logged and leave the coroutine
 * suspended.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.TemperatureAckResponse

internal class TemperatureResponseListener(private val trackId:Long,
                                          private val wrapper: ContinuationWrapper<TemperatureAckResponse>) {

    fun onTemperatureResponse(resp:TemperatureAckResponse){
        AppLog.debugTagged("BindTracker","temperatureResult $resp")
        if(resp.trackId == trackId){
            wrapper.resumeWith(Result.success(resp))
        }
    }
}
