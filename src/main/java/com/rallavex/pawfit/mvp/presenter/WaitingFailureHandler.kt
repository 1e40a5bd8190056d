/*
 * Error path of the live-check request started by WaitingResultHandler: it logs the stack trace,
 * then shows the locating view with the original isOpen.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.mvp.model.exceptions.BleTransmittedException
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

internal class WaitingFailureHandler(
    private val presenter: TrackerLocationPresenter,
    private val record: BasePetRecord,
    private val type: Int,
    private val isOpen: Boolean,
    private val cause: Throwable?,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        AppLog.errorTagged("LiveCheckData", AppLog.getStackTrace(error))
        // Cleared before the view call, as LiveCheckHandler does on success.
        presenter.setRequestingOfType(record, type, false)
        presenter.view.showPetLocating(record, type, isOpen, cause !is BleTransmittedException)
    }
}
