/*
 * Reads the GPS, light and speaker live-check timers from a pet's tracker into a LiveCheckData.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckData
import com.rallavex.pawfit.mvp.model.jsonbean.PetData

internal object PetCheckerTimerMapper : (JsonResponse<PetData>) -> LiveCheckData {
    override fun invoke(it: JsonResponse<PetData>): LiveCheckData {
        // With a null tracker, all three timers are passed as null rather than failing.
        return LiveCheckData(
            it.data.tracker?.gpsLiveCheckTimer,
            it.data.tracker?.lightLiveCheckTimer,
            it.data.tracker?.speakerLiveCheckTimer
        )
    }
}
