/*
 * Handles a successful live-track switch response. It records a successful network action for
 * light or speaker, then clears the pending-over-BLE flag for this request type. Next it clears
 * the requesting state and shows a start or stop success key. When an earlier error was passed in,
 * it also marks the request as waiting and passes that error along. Otherwise, for an enable, it
 * shows the tracker's active status if the state has one.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.mvp.model.jsonbean.FuncRequestAction
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.RequestActiveState
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.holder.FuncActionRecorder

private class LiveTrackSwitchSuccessHandler(
    private val liveTrackSwitch: LiveTrackSwitch,
    private val pet: BasePetRecord,
    private val enable: Boolean,
    private val requestType: Int,
    private val presenter: TrackerLocationPresenter,
    private val hasError: Boolean,
    private val error: Throwable?,
    private val state: RequestActiveState?
) : (JsonResponse<Void>) -> Unit {

    override fun invoke(response: JsonResponse<Void>) {

        if (liveTrackSwitch.light) {
            FuncActionRecorder.record(FuncRequestAction.ofNetwork(pet.identity, enable, "Light", true))
        } else if (liveTrackSwitch.speaker) {
            FuncActionRecorder.record(FuncRequestAction.ofNetwork(pet.identity, enable, "Speaker", true))
        }

        // Only enables touch these flags. Type 2 clears isRequestLightByBle and type 1 clears
        // isRequestAudioByBle; any other type leaves both as they are.
        if (requestType == 2) {
            if (enable) {
                pet.trackerExtras?.isRequestLightByBle = false
            }
        }
        if (requestType == 1) {
            if (enable) {
                pet.trackerExtras?.isRequestAudioByBle = false
            }
        }
        presenter.setRequestingOfType(pet, requestType, false)
        // With hasError false, the waiting state is left untouched here.
        if (hasError) {
            presenter.setWaitingOfType(pet, requestType, enable, true, error = error)
        }
        if (enable) {
            presenter.view.showSuccess("startFunctionSuccess")
        } else {
            presenter.view.showSuccess("stopFunctionSuccess")
        }

        // Active status is shown only for an error-free enable that also has a non-null
        // trackerActiveStatus.
        if (!hasError && enable) {
            state?.trackerActiveStatus?.let {
                presenter.view.showActiveStatus(it)
            }
        }
    }
}
