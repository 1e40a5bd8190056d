/*
 * On a response to an enable request, calls onError with null once and sets reported. Any callback
 * sharing the same Ref then stays silent.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import kotlin.jvm.internal.Ref

private class LiveTrackSwitchSuccessCallback(
    private val enable: Boolean,
    private val reported: Ref.BooleanRef,
    private val onError: ((Throwable?) -> Unit)?
) : (JsonResponse<Void>) -> Unit {

    override fun invoke(response: JsonResponse<Void>) {
        if (enable && !reported.element) {
            onError?.invoke(null)
            reported.element = true
        }
    }
}
