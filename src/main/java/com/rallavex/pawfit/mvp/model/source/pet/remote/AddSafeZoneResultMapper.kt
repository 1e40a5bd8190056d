/*
 * Reduces a response to add a safe zone to its success flag, ignoring the empty body.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse

internal object AddSafeZoneResultMapper : (JsonResponse<Void>) -> Boolean {
    override fun invoke(it: JsonResponse<Void>): Boolean {
        return it.isSuccess
    }
}
