/*
 * Copies the GPS, light and speaker live-check timers of an invitee pet response into a
 * LiveCheckData, in that order.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetData
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckData

internal object InviteePetCheckerTimerMapper :
    (JsonResponse<InviteePetData>) -> LiveCheckData {
    override fun invoke(it: JsonResponse<InviteePetData>): LiveCheckData {
        // The timers sit directly on the data here, with no tracker level as in the owned-pet
        // mapper.
        return LiveCheckData(
            it.data.gpsLiveCheckTimer,
            it.data.lightLiveCheckTimer,
            it.data.speakerLiveCheckTimer
        )
    }
}
