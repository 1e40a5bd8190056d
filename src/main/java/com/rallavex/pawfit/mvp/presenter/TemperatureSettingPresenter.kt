/*
 * Sends a pet's low and high temperature thresholds through TrackDataRepository.queryTrackLog. It
 * then tells the view on the main thread whether the request succeeded, using the "RequestSuccess"
 * or "RequestFail" tag.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.TemperatureSettingContract
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class TemperatureSettingPresenter(
    private val view: TemperatureSettingContract.IView,
    private val trackDataRepository: TrackDataRepository
) : TemperatureSettingContract.Presenter,
    IDisposables by IDisposablesImpl() {

    /**
     * lowTemp and highTemp get no order or range check here and are forwarded as given.
     */
    override fun setTemperature(pet: PetRecord, lowTemp: Int, highTemp: Int) {
        val user = AppUser.getCurrentUser()
        trackDataRepository.queryTrackLog(
            user,
            pet.pid,
            pet.tracker?.tid!!,
            lowTemp,
            highTemp,
            pet.sign
        )
            .observeOnMainThread()
            .subscribe({
                view.showSuccess("RequestSuccess")
            }, {
                view.showFail("RequestFail", it.getErrorMessage())
            })
            .let { addDisposable(it) }
    }
}
