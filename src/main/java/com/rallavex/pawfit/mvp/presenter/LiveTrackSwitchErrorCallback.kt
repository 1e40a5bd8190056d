/*
 * Forwards a failure to onError only for enable requests, and only while the given reported flag
 * is false, then sets the flag so later calls stay silent.
 */
package com.rallavex.pawfit.mvp.presenter

import kotlin.jvm.internal.Ref

private class LiveTrackSwitchErrorCallback(
    private val enable: Boolean,
    private val reported: Ref.BooleanRef,
    private val onError: ((Throwable?) -> Unit)?
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        if (enable && !reported.element) {
            onError?.invoke(throwable)
            reported.element = true
        }
    }
}
