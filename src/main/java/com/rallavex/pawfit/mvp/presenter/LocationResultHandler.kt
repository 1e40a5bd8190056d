/*
 * Result callback that accepts a list of location responses and ignores every element.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse

private object LocationResultHandler: (List<JsonResponse<Void>>) -> Unit {
    override fun invoke(list: List<JsonResponse<Void>>) {
        // Results are not used.
    }
}
