/*
 * Handles a failed start or stop of a tracker function. A start failure, or a stop without
 * fallback, shows the request error and a fail message; a stop with fallback instead asks the
 * presenter to close the light or speaker live-check switch.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

private class RequestErrorHandler(
    private val cause: Throwable?,
    private val isStart: Boolean,
    private val presenter: TrackerLocationPresenter,
    private val record: BasePetRecord,
    private val canFallback: Boolean,
    private val liveType: Int,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // A cause given at construction wins over the incoming error for display; the fallback
        // close still receives the incoming error.
        val usedError = cause ?: error
        if (isStart) {
            presenter.view.showRequestError(record, usedError)
            presenter.view.showFail("startFunctionFail", usedError.getErrorMessage())
            return
        }
        if (canFallback) {
            // 2: light, 1: speaker
            when (liveType) {
                2 -> {
                    presenter.closeLiveCheckSwitch(
                        record,
                        LiveTrackSwitch(hasLight = true),
                        null,
                        error,
                    )
                }

                1 -> {
                    presenter.closeLiveCheckSwitch(
                        record,
                        LiveTrackSwitch(hasSpeak = true),
                        null,
                        error,
                    )
                }
            }
            // With fallback, any other liveType returns without a view update.
            return
        }
        presenter.view.showRequestError(record, usedError)
        presenter.view.showFail("stopFunctionFail", usedError.getErrorMessage())
    }
}
