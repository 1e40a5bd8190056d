package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Passes on a successful response and turns a failed one into its error.
 */
object JsonResponseConverter {

    @JvmStatic
    fun <T> checkSuccess(): Function<JsonResponse<T>, Observable<JsonResponse<T>>> = Function { response ->
        if (response.isSuccess) Observable.just(response) else Observable.error(response.toError())
    }
}
