/*
 * Declares the MVP contract for loading a pet's trips by calendar Day, either one day or a
 * start-to-end range. Trips, an empty state, failure and completion come back to the view as
 * separate callbacks.
 */
package com.rallavex.pawfit.mvp.contract

import com.rallavex.pawfit.common.base.BaseSimplePresenter
import com.rallavex.pawfit.common.base.BaseSimpleView
import com.rallavex.pawfit.common.base.ShowStatusView
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.TripRecord

/**
 * Unlike the other contracts, this is a class, and its constants live in a companion object.
 */
class NeoTripContract {

    interface View : BaseSimpleView<Presenter>, IView

    interface Presenter : BaseSimplePresenter {

        fun loadTrip(pet: BasePetRecord, day: Day)

        fun loadTripRange(pet: BasePetRecord, start: Day, end: Day)

        fun stop()
    }

    /**
     * None of these callbacks has a default body, so every implementer must provide all five.
     */
    interface IView : ShowStatusView {

        fun showTrips(pet: BasePetRecord, trips: List<TripRecord>)

        fun showTripEmpty()

        fun showTripFail()

        fun hideLoading()

        fun showLoadSuccess()
    }

    /**
     * defaultState is an Int, while the other entries are distinct status tag strings.
     */
    companion object {
        const val defaultState = 0
        const val loadTripFail = "LoadTripFail"
        const val loadTripFailToast = "LoadTripFailToast"
        const val loadTripEmpty = "LoadTripEmpty"
        const val loadTripSuccess = "LoadTripSuccess"
    }
}
