/*
 * Maps any Boolean result back to the captured response, so the chain keeps that response after a
 * Boolean step.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse

private class LiveTrackSwitchReturnResponse(
    private val response: JsonResponse<Void>
) : (Boolean) -> JsonResponse<Void> {

    override fun invoke(result: Boolean): JsonResponse<Void> {
        return response
    }
}
