/*
 * Handles a failed live-track switch request and updates the UI to match. It first records a
 * failed network action for light or speaker. It then clears the pet's requesting and waiting
 * state for this request type. Last, it picks what to show: a retryable error that did not come
 * from a BLE transmission shows the stop result, and any other error shows a pet error plus a fail
 * message. Turning the switch on shows the "startFunctionFail" key, and turning it off shows
 * "stopFunctionFail".
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.isKnownPayError
import com.rallavex.pawfit.mvp.model.exceptions.BleTransmittedException
import com.rallavex.pawfit.mvp.model.jsonbean.FuncRequestAction
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch
import com.rallavex.pawfit.mvp.model.protocol.RetrofitCreator
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.holder.FuncActionRecorder
import kotlin.jvm.internal.Ref

private class LiveTrackSwitchFailureHandler(
    private val liveTrackSwitch: LiveTrackSwitch,
    private val pet: BasePetRecord,
    private val enable: Boolean,
    private val reported: Ref.BooleanRef,
    private val presenter: TrackerLocationPresenter,
    private val requestType: Int,
    private val originalError: Throwable?
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Light takes precedence. When both light and speaker are set, only "Light" is recorded.
        if (liveTrackSwitch.light) {
            FuncActionRecorder.record(FuncRequestAction.ofNetwork(pet.identity, enable, "Light", false))
        } else if (liveTrackSwitch.speaker) {
            FuncActionRecorder.record(FuncRequestAction.ofNetwork(pet.identity, enable, "Speaker", false))
        }

        // A true flag means the GPS refresh path may already have stamped gpsRequestTime, so the
        // stamp is reset to 0 here.
        if (reported.element) {
            pet.gpsRequestTime = 0L
        }
        presenter.setRequestingOfType(pet, requestType, false)
        presenter.setWaitingOfType(pet, requestType, enable, false)

        // The start result is shown here only if all three hold: an earlier error exists and is
        // not a BleTransmittedException, e is not a known pay error, and the request is a disable.
        if (originalError != null && originalError !is BleTransmittedException) {
            if (!e.isKnownPayError && !enable) {
                presenter.view.showStartResult(pet, requestType, enable)
            }
        }

        if (enable) {
            // A BleTransmittedException as the earlier error overrides retryability and forces the
            // error display.
            if (RetrofitCreator.isRetryableError(e) && originalError !is BleTransmittedException) {
                presenter.view.showStopResult(pet, requestType, enable)
            } else {
                presenter.view.showPetError(pet, e)
                presenter.view.showFail("startFunctionFail", e.getErrorMessage())
            }
        } else {
            if (RetrofitCreator.isRetryableError(e) && originalError !is BleTransmittedException) {
                presenter.view.showStopResult(pet, requestType, enable)
            } else {
                presenter.view.showPetError(pet, e)
                presenter.view.showFail("stopFunctionFail", e.getErrorMessage())
            }
        }
    }
}
