/*
 * Reduces a body-less JsonResponse to the Boolean from its isSuccess check, for use as an RxJava
 * map step.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import io.reactivex.functions.Function

object UpdateSafeZoneSuccess :Function<JsonResponse<Void>, Boolean> {

    override fun apply(it: JsonResponse<Void>): Boolean {
        return it.isSuccess()
    }
}
