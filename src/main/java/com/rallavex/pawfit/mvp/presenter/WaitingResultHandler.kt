/*
 * Runs when the waiting step produces a result, which itself is not read. It calls
 * disposeFunctionFor on func, then either reports waiting failed or starts a live-check request
 * whose reply goes to LiveCheckHandler and whose error goes to WaitingFailureHandler.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.mvp.model.exceptions.BleTransmittedException
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerAndFunc
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

private class WaitingResultHandler(
    private val cause: Throwable?,
    private val isOpen: Boolean,
    private val presenter: TrackerLocationPresenter,
    private val record: BasePetRecord,
    private val type: Int,
    private val userRecord: UserRecord,
    private val func: TrackerAndFunc,
) : (Int) -> Unit {

    override fun invoke(result: Int) {
        presenter.disposeFunctionFor(func)
        // Only a close request with a non-BLE cause stops here; a null cause or isOpen true both
        // go on to the live check.
        if (cause != null && cause !is BleTransmittedException && isOpen.not()) {
            presenter.view.showWaitingFailed(record, type, isOpen)
            return
        }
        // Set before subscribing; both handlers set it back to false.
        presenter.setRequestingOfType(record, type, true)
        val disposable = presenter.petDataRepository
            .requestLiveCheck(userRecord, record)
            .observeOnMainThread()
            .subscribe(
                LiveCheckHandler(
                    record = record,
                    isOpen = isOpen,
                    presenter = presenter,
                    userRecord = userRecord,
                    type = type,
                    cause = cause,
                ),
                WaitingFailureHandler(
                    presenter = presenter,
                    record = record,
                    type = type,
                    isOpen = isOpen,
                    cause = cause,
                ),
            )
        // The presenter keeps the subscription through addDisposable.
        presenter.addDisposable(disposable)
    }
}
