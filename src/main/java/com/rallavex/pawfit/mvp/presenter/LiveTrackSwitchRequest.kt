/*
 * Builds the network call for a live-track switch and logs the attempt first. Enabling calls
 * requestLiveTrackSwitch, and disabling calls setLiveTrackSwitch. Both calls go to the presenter's
 * trackDataRepository with the same user, pet and switch. The returned observable is not
 * subscribed here, so nothing is sent until a caller subscribes.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.mvp.model.jsonbean.FuncRequestAction
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.RequestActiveState
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.holder.FuncActionRecorder
import io.reactivex.ObservableSource

internal class LiveTrackSwitchRequest(
    private val liveTrackSwitch: LiveTrackSwitch,
    private val pet: BasePetRecord,
    private val enable: Boolean,
    private val presenter:TrackerLocationPresenter,
    private val user: UserRecord
) :(RequestActiveState?)-> ObservableSource<out JsonResponse<Void>> {

    override fun invoke(state: RequestActiveState?): ObservableSource<out JsonResponse<Void>> {

        // This records an action without a success flag, before the outcome is known. The success
        // and failure handlers later record the same action with true or false.
        if (liveTrackSwitch.light) {
            FuncActionRecorder.record(FuncRequestAction.ofNetwork(pet.identity, enable, "Light"))
        } else if (liveTrackSwitch.speaker) {
            FuncActionRecorder.record(FuncRequestAction.ofNetwork(pet.identity, enable, "Speaker"))
        }

        return if (enable) {
            presenter.trackDataRepository.requestLiveTrackSwitch(user, pet, liveTrackSwitch)
        } else {
            presenter.trackDataRepository.setLiveTrackSwitch(user, pet, liveTrackSwitch)
        }
    }
}
